package com.galmeza.consent.dialogs;

import com.galmeza.consent.analytics.Analytics;
import com.galmeza.consent.analytics.LoginDialogEvent;
import com.app.ui.layout.ShadowPanel;
import com.dralafen.file.AccountFuture;
import com.galmeza.consent.util.Reflection;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.http.CompanyAccount;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {
  static final Logger LOG;

  final LoginSession state;

  private final ExecutorService executor = AppExecutorUtil.createBoundedScheduledExecutorService("LoginPanel", 1);

  LoginService loginService;
  LogoutService logoutService;

  private final String userName;

  final Runnable onDone;

  private @Nullable final ConsentPanel consent;

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  // Unpacks the encoded string table from two packed blobs.
  static {
    String[] encoded = new String[38];
    int currentEncoded = 0;
    String encodedString = "7\u0081\u000527\"@\u00cb\u00b7N\u00e6~\u00c2\n43I\u00b3\u009d\u00cb\u00e2\u00eaS2\nsm\u00a1x\u0080\u00b2G\u00cb,\u00d7\u00092\u00a5\u008d7\u00b8\u00a39e\u00f3\u0016\u0004\u00a8O\u00c0]\u00a5\u00fb)V\u008b2\u0099\u0016\u00bcY\u00fd\u0005'\u00f8\u00d5\u000b9\u0011lFB\u001d\u00fc\u001e\u00cf^\u00d0e\u00e2G\u0015\u0007\r\u00e5\\\u0011\u0097\u0010=\u00d7\u0013G?urK\u00f9\u00a7\u0094\u00ec\u00b2\u0086\u0081\u0012\u000b\u0009DY+S\u00e5\u00943f\u00d5\u0008\u00f3g\u00d0=\u00dc\u00b8\u0005@\u00ef\u00fa\u0090@\u0017\u00a76\u00d1\u00be\u0099\u00af\u00b3\u000b\u00f9\u0095\u008c|\u00df\u00a4\u00b1\u0098\u00b0t\u00d0\u00e3\u00f6\u001f\u00b4\u0010\u00b6\u00de\u0019\u000e\u0097|\u00af\u0012:\u00e8\u00f1b\u0089\u00a6\u00c49\u0014n\u009c\u0002F\u00f4u\u00ce.\u00f1\u00d1\u00bdC\u00b4P\u0007f\u00c9\u0088\u0084i\u000b\u009aI\u009c\u00fc'\"\u00a3\u00d3\u00be\u0097\u00a6\u0011\u0015\u00acm@\u0019\u00b5y*\u0007\u00dfG\u00bbd\u0017{\u00ef\u009c";
    int encodedLength = encodedString.length();
    char partLength = '\r';
    int blobKey = 3;
    boolean secondBlob = false;
    int i = -1;
    while (true) {
      i++;
      char[] chars = encodedString.substring(i, i + partLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 24;
            break;
          case 1:
            mask = 3;
            break;
          case 2:
            mask = 41;
            break;
          case 3:
            mask = 61;
            break;
          case 4:
            mask = 23;
            break;
          case 5:
            mask = 19;
            break;
          default:
            mask = 17;
            break;
        }
        chars[j] = (char) (chars[j] ^ (blobKey ^ mask));
        j++;
      } while (j < chars.length);
      encoded[currentEncoded++] = new String(chars).intern();
      if ((i += partLength) < encodedLength) {
        partLength = encodedString.charAt(i);
        continue;
      }
      if (secondBlob) {
        break;
      }
      secondBlob = true;
      encodedString = "T\u00b6O+\u0093<\u0011\r2\u0083~)\u009f\u008d\u0085\u00c7~\u0004\u00ea\u00fbkz>\u0084\u0005H4`\u00b2)\u00da6\u00e7\u00afU\u00d1c\u000e\u0083\u00c0FUKb\u0006\u00a9\u00e5Q>\u00c4@X\u0012\u0013\u0008i\n-\u00a5\u00b4\u0008\u008b(\u00899U\u0096\u00b9\u000c~\u0096\u00e4\u00e2\u0095\u00c3\u0096l)\u001f\nA|\u0082\u001d\u00e07M\u00ed^\u00c1\u00b0\u00d6z+\u00e1PJ\u00a4\u00d2\u00feM\u00ea\u00ac\u00a5t]\u001f\u0082\"\u00ab\u00e5\u00fb21\u0090\u0086\u0088 \u00d6\u00a1\u00fe\u00e2\u007f\u00c6\u001f\u000b\u0012\u009d\u0017\u009b\u008en\\U\u00b6\u00bb%\u00b4\u001deG`\u000f*3\u00c6\u00e5\u000eG\u0016@_\u00f9\u0093\u00d7}\u00d3^\u0088]\u00b6\u00b4\u00a8\u00d5\u00f5\u000c\u0004\u00fcx7r_'g\u00eb\u0093\u00fe\u000f\n\u0082)OU[R\u00c7\u0013\u00d7o\u0019jq;\u0098\u0096o*d'a?#g\u00ede\u00d1\u0015h6^\u00bd\u00b6ap\u00b68\u000b\u00faW\u008c2\u00c1\u00ba3G\u0018E\u00f7J\u009c\u00b2\u00f3\u00af\u00ba\u0001\u00d9H$yr\u00da?\u00ac\u00b5\u0090\u00c2\u0094_\u00e0\u0018\u00cec\u00f5\u0094\u008cp\u0003\u00a3k97\u00c9\u00f0\u0088\u00c66\u0011H\u00de\u001a<:gY\u0019\u0003\u00a6#&\u00f9{\u00ab\u0007\u0091\u009e\u000f$[\u001f\u00f2\u00d0\u00b6V/X\u00ca\u00d3:\u00f2\u001c\u0007u\u00c9K\u00a1$\u00f2\u0096\u0010\u00f8\u0016=\u00fa\u00fe\u000fn\u008c\u00ceh\u0082\u009f\n\u00f4Y\u009e\u0016\u0095\u00a7\u0007\u00ad\u009c\u00de\u00bc\u0089\u009d\u0017\u0083=oT\u000f\u00d3w'\u00fdVfq\u001cq\u00c4\u00cfh\u0089\u00e0\u00ee}&\u00ec\u0007\u00c8\r(\u00ca\u00efUi8w\u0000\u00f6\u0000\u00f9Y\u00c6\u0008\u008d\u0012Q\u00dc\u0008\u00a3X$\u00b9\u00f4\u001e\u00df\u00fe\u00a8\u0002\u00e91\u00f8@T";
      encodedLength = encodedString.length();
      partLength = '\u0006';
      blobKey = 70;
      i = -1;
    }
    encodedStrings = encoded;
    decodedStrings = new String[38];
    LOG = Logger.getInstance(LoginPanel.class);
  }

  public LoginPanel(@NotNull LoginSession state, @NotNull Runnable onDone, long key, @NotNull @NlsSafe LoginContext context, @NotNull @NlsSafe String userName) {
    super();
    long consentKey = key ^ 0x19fc26ee30ebL;
    long consentPanelKey = key ^ 0x726ce3310de3L;
    long listenerKey = key ^ 0x22f7e2dd9bc8L;
    long layoutKey = key ^ 0x417970cf8d71L;
    int keyHigh = (int) (layoutKey >>> 32);
    int keyMiddle = (int) ((layoutKey << 32) >>> 48);
    int keyLow = (int) ((layoutKey << 48) >>> 48);
    this.userName = userName;
    this.state = state;
    this.onDone = onDone;
    Consent feedbackConsent = context == LoginContext.SimpleLoginContext ? null : EapConsentDialogs.findConsent(consentKey);
    this.consent = feedbackConsent != null ? new ConsentPanel(feedbackConsent, consentPanelKey) : null;
    this.state.addListener(new PanelListener(this), listenerKey);
    this.buildLayout(keyHigh, keyMiddle, keyLow, context);
    setBackground(JBColor.background());
    state.addListener(new PanelUpdater(this), listenerKey);
  }

  @Override
  public void dispose() {
    try {
      long key = 111762234655707L;
      long runningKey = key ^ 0x36a64949c1e0L;
      long logoutCancelKey = key ^ 0x19330cf6de41L;
      long loginCancelKey = key ^ 0x19330cf6de41L;
      Object[] shutdownArgs = Reflection.noArgs();
      Method shutdownMethod = Reflection.method(-4357544245015557477L, key);
      try {
        shutdownMethod.invoke(executor, shutdownArgs);
      } catch (InvocationTargetException failure) {
        throw failure.getTargetException();
      }
      if (isAvailable(logoutService, runningKey)) {
        logoutService.cancel(logoutCancelKey);
      }
      if (isAvailable(loginService, runningKey)) {
        loginService.cancel(loginCancelKey);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void buildLayout(int keyHigh, int keyMiddle, int keyLow, LoginContext context) {
    long key = ((long) keyHigh << 32) | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long loginLinkKey = key ^ 0x312657b794daL;
    long titleKey = key ^ 0x73822731c2f0L;
    long stateKey = key ^ 0x3fa4b720da8fL;
    long accountPanelKey = key ^ 0x2261a8edb234L;
    long buttonsPanelKey = key ^ 0xc8a69a8eedL;
    long manualLoginKey = key ^ 0x1a72b58395deL;
    long cardKey = key ^ 0x6f6374e68fcaL;
    long listenerKey = key ^ 0x638e921216b9L;
    setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 1;
    constraints.insets = JBInsets.emptyInsets();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    add(createLoginLink(loginLinkKey), constraints);
    constraints.fill = GridBagConstraints.NONE;
    Icon ideIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon iconLoginSuccess = AllIcons.General.SuccessLogin;
    JLabel iconLabel = new JLabel();
    if (ideIcon != null) {
      constraints.gridy++;
      constraints.insets = JBUI.insetsBottom(24);
      iconLabel.setIcon(ideIcon);
      add(iconLabel, constraints);
    }
    constraints.gridy++;
    constraints.insets = JBInsets.emptyInsets();
    String buttonsPanelTitle = context.title(userName, titleKey);
    JLabel buttonsPanelHeader = new JLabel(buttonsPanelTitle);
    buttonsPanelHeader.setFont(JBFont.h1());
    add(buttonsPanelHeader, constraints);
    state.onStateChange(stateKey, loginState -> {
      long titleMessageKey = 94922235113403L;
      Icon icon = loginState == LoginState.LOGGED_IN ? iconLoginSuccess : ideIcon;
      iconLabel.setIcon(icon);
      String buttonPanelTitle = loginState == LoginState.LOGGED_IN
          ? IdeBundle.message(decodeString(-837144090 - -22596, -837144090 - -25197, (int) titleMessageKey), userName)
          : buttonsPanelTitle;
      buttonsPanelHeader.setText(buttonPanelTitle);
    });
    JComponent loginOptions = createAccountPanel(accountPanelKey);
    JComponent loggedInPanel = createButtonsPanel(buttonsPanelKey);
    JComponent manualLoginPanel = createManualLoginPanel(manualLoginKey);
    CardLayout cardLayout = new CardLayout();
    JPanel buttonsPanel = new JPanel(cardLayout);
    buttonsPanel.setOpaque(false);
    buttonsPanel.add(LoginState.LOGGED_OUT.name(), loginOptions);
    buttonsPanel.add(LoginState.LOGGED_IN.name(), loggedInPanel);
    buttonsPanel.add(decodeString(-1642044960 - 26238, 1642044960 + (char) -11429, (int) key), manualLoginPanel);
    cardLayout.show(buttonsPanel, context.initialCard(state, cardKey));

    if (context == LoginContext.ManualLoginContext) {
      state.addListener(new ManualLoginListener(this), listenerKey);
    } else {
      // switches the visible card when the login state changes
      CardSwitcher stateListener = new CardSwitcher(this, cardLayout, buttonsPanel);
      state.addListener(stateListener, listenerKey);
      state.onStateChange(stateKey, stateListener);
    }

    constraints.gridy++;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weighty = 1;
    add(buttonsPanel, constraints);
  }

  private JComponent createLoginLink(long key) {
    long linkKey = key ^ 0x52a8c5a58263L;
    Box loginLinkPanel = Box.createHorizontalBox();
    loginLinkPanel.setMinimumSize(new Dimension(0, 75));
    loginLinkPanel.setPreferredSize(new Dimension(0, 75));
    loginLinkPanel.setOpaque(false);

    ActionLink loginLink = new ActionLink(IdeBundle.message(decodeString(-911722920 - -14689, -911722920 - -1751, (int) key))
        , e -> {
          long linkTaskKey = 62275266928097L;
          long runningKey = linkTaskKey ^ 0x6ba0722bdfdaL;
          long cancelKey = linkTaskKey ^ 0x44353794c07bL;
          if (!isAvailable(loginService, runningKey)) {
            return;
          }
          loginService.cancel(cancelKey);
        });
    loginLink.setVisible(false);
    loginLink.setBorder(JBUI.Borders.empty(12));
    loginLink.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    loginLink.setAlignmentY(JComponent.TOP_ALIGNMENT);
    state.addListener(new LoginLinkUpdater(this, loginLink), linkKey);
    loginLinkPanel.add(loginLink);
    return loginLinkPanel;
  }

  private JComponent createButtonsPanel(long key) {
    long buttonKey = key ^ 0x66da4f5232adL;
    long panelKey = key ^ 0x48ab45e3ed4dL;
    int keyHigh = (int) (panelKey >>> 32);
    int keyMiddle = (int) ((panelKey << 32) >>> 48);
    int keyLow = (int) ((panelKey << 48) >>> 48);
    JPanel buttonsPanel = new JPanel(new GridBagLayout());
    buttonsPanel.setOpaque(false);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 1;
    constraints.insets = JBUI.insetsTop(22);
    if (consent != null) {
      buttonsPanel.add(consent, constraints);
    } else {
      buttonsPanel.add(Box.createVerticalStrut(40), constraints);
    }
    constraints.gridy++;
    constraints.insets = JBUI.insetsTop(26);
    JButton doneButton = UiStyles.createButton(IdeBundle.message(decodeString(948291450 - 20973, 948291450 - (char) -23991, (int) key))
        , buttonKey
        , e -> finish(0xd98da13c6feL ^ 0x54c4513e796dL));
    doneButton.setPreferredSize(new JBDimension(121, 38));
    doneButton.setMinimumSize(new JBDimension(121, 38));
    buttonsPanel.add(doneButton, constraints);
    constraints.gridy++;
    constraints.weighty = 1;
    constraints.insets = JBInsets.emptyInsets();
    buttonsPanel.add(Box.createGlue(), constraints);
    constraints.gridy++;
    constraints.weighty = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = JBUI.insets(0, 20, 20, 0);
    ShadowPanel shadowPanel = new ShadowPanel(keyHigh, state, keyMiddle, keyLow);
    shadowPanel.setOpaque(false);
    buttonsPanel.add(shadowPanel, constraints);
    return buttonsPanel;
  }

  void finish(long key) {
    long saveKey = key ^ 0x27a499c3af4cL;
    if (consent != null) {
      consent.save(saveKey);
    }
    onDone.run();
  }

  private JComponent createManualLoginPanel(long key) {
    long buttonKey = key ^ 0x7c605c4b299eL;
    long listenerKey = key ^ 0x79fc27918367L;
    JPanel manualLoginPanel = new JPanel(new GridBagLayout());
    manualLoginPanel.setOpaque(false);

    GridBag grid = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1)
        .setDefaultInsets(JBInsets.emptyInsets());
    JEditorPane editorPane = new JEditorPane();
    editorPane.setEditable(false);
    editorPane.setContentType(decodeString(731632740 + (char) -26021, 731632740 + 32094, (int) key));
    editorPane.setOpaque(false);
    editorPane.addHyperlinkListener(new HyperlinkHandler(this, editorPane));
    editorPane.setAlignmentX(JComponent.CENTER_ALIGNMENT);

    JBTextField codeField = new JBTextField();
    FieldStyles.apply(codeField);
    codeField.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    codeField.getEmptyText().setText(IdeBundle.message(decodeString(731632740 + (char) -26028, -731632740 - 22238, (int) key)));
    codeField.setOpaque(false);
    codeField.addKeyListener(new CodeFieldKeyListener(this, codeField));
    codeField.getDocument().addDocumentListener(new CodeFieldDocumentListener(this, codeField));
    JButton loginButton = UiStyles
        .createButton(IdeBundle.message(decodeString(731632740 + (char) -26027, -731632740 + -(char) -26659, (int) key))
            , buttonKey
            , e -> submitLogin(codeField, 0x6e83d4b5183eL ^ 0x2f8e5951601fL));
    loginButton.setPreferredSize(new JBDimension(121, 38));
    loginButton.setMinimumSize(new JBDimension(121, 38));
    state.addListener(new ManualLoginUpdater(this, editorPane, codeField, loginButton), listenerKey);
    state.addListener(new CodeFieldUpdater(this, codeField), listenerKey);

    manualLoginPanel.add(editorPane, grid.nextLine().next().insets(20, 120, 0, 120));
    manualLoginPanel.add(codeField, grid.nextLine().next().insets(22, 150, 0, 150));
    manualLoginPanel.add(loginButton, grid.nextLine().next().insetTop(25).fillCellNone().weightx(0));
    manualLoginPanel.add(Box.createVerticalGlue(), grid.nextLine().next().weighty(1));
    return manualLoginPanel;
  }

  private void submitLogin(JTextComponent codeField, long key) {
    long runningKey = key ^ 0x120e68e67a1aL;
    long errorKey = key ^ 0x1c9ebe095ed6L;
    long submitKey = key ^ 0x5fc25dd9e8bfL;
    if (!isAvailable(loginService, runningKey)) {
      putComponentProperty(codeField, IdeBundle.message(decodeString(-1914408420 - 21614, -1914408420 - -46, (int) key))
          , errorKey);
      return;
    }
    loginService.submit(codeField.getText().trim(), submitKey);
    Analytics.getInstance().logCodeSubmitted();
  }

  static void putComponentProperty(JComponent component, @Nls @Nullable String state, long key) {
    component.putClientProperty(decodeString(871222290 - (char) -30567, -871222290 - -19539, (int) key), state != null ? decodeString(871222290 - (char) -30564, 871222290 - (char) -13613, (int) key) : null);
    component.putClientProperty(decodeString(871222290 - (char) -30565, 871222290 - 25048, (int) key), state);
  }

  private JComponent createAccountPanel(long key) {
    long optionsKey = key ^ 0xb5edc47f121L;
    long listenerKey = key ^ 0x41ef3affa48dL;
    JPanel buttonsPanel = new JPanel(new GridBagLayout());
    buttonsPanel.setOpaque(false);

    GridBag grid = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0)
        .setDefaultWeightX(1, 0.0)
        .setDefaultWeightX(2, 1.0)
        .setDefaultWeightY(0.0);

    JComponent loginOptionsPanel = createLoginOptionsPanel(optionsKey);
    JLabel noAccountLabel = new JLabel(IdeBundle.message(decodeString(921815310 + (char) -32690, 921815310 + 26047, (int) key)));
    noAccountLabel.setForeground(UiStyles.infoForeground);
    ActionLink createAccountLink = new ActionLink(IdeBundle.message(decodeString(921815310 + (char) -32689, 921815310 + 21626, (int) key))
        , event -> {
          try {
            long submitKey = 74029132133037L;
            Object[] submitArgs = Reflection.args((Runnable) () -> {
              try {
                long urlKey = 133145687904595L;
                long argKey = urlKey ^ 0x42aa93720548L;
                try {
                  Object[] urlArgs = Reflection.args(argKey);
                  Method urlMethod = Reflection.method(5842370776664116876L, urlKey);
                  String url;
                  try {
                    url = (String) urlMethod.invoke(null, urlArgs);
                  } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                  }
                  BrowserUtil.browse(url);
                }
                catch (IOException err) {
                  LOG.error(decodeString(1701681810 + (char) -26053, -1701681810 - 31578, (int) urlKey), err);
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
            Method submitMethod = Reflection.method(-5578451269116406974L, submitKey);
            try {
              submitMethod.invoke(executor, submitArgs);
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
    ActionLink tosLink = new ActionLink(IdeBundle.message(decodeString(921815310 + (char) -32692, 921815310 + 14365, (int) key))
        , event -> BrowserUtil.browse(decodeString(154269390 + (char) -30669, -154269390 - 11493, (int) 132413996014238L)));
    JLabel logoutWarningLabel = new JLabel(IdeBundle.message(decodeString(921815310 + (char) -32691, 921815310 + (char) -27455, (int) key))
        , AnimatedIcon.Default.INSTANCE
        , SwingConstants.LEADING);
    ActionLink logoutLink = new ActionLink(IdeBundle.message(decodeString(921815310 + (char) -32694, -921815310 + -(char) -20077, (int) key))
        , event -> {
          long cancelKey = 100074598697996L;
          long runningKey = cancelKey ^ 0x8078bea0e37L;
          long stopKey = cancelKey ^ 0x2792ce551196L;
          long resetKey = cancelKey ^ 0x2425fa498dfaL;
          if (isAvailable(logoutService, runningKey)) {
            logoutService.cancel(stopKey);
          }
          Analytics.getInstance().logLoginCancelled();
          state.reset(true, null, resetKey);
        });

    Box logoutWarningPanel = Box.createHorizontalBox();
    logoutWarningPanel.add(logoutWarningLabel);
    logoutWarningPanel.add(Box.createHorizontalStrut(5));
    logoutWarningPanel.add(logoutLink);
    logoutWarningPanel.setVisible(false);
    state.addListener(new ProgressBoxUpdater(this, logoutWarningPanel), listenerKey);

    Box createAccountPanel = Box.createHorizontalBox();
    createAccountPanel.add(noAccountLabel);
    createAccountPanel.add(Box.createHorizontalStrut(5));
    createAccountPanel.add(createAccountLink);
    createAccountPanel.setBorder(JBUI.Borders.empty());

    buttonsPanel.add(Box.createHorizontalGlue(), grid.nextLine().next());
    buttonsPanel
        .add(loginOptionsPanel, grid.next().insets(JBUI.insetsTop(32)));
    buttonsPanel.add(Box.createHorizontalGlue(), grid.next());
    buttonsPanel.add(createAccountPanel, grid.nextLine().next().coverLine(3).insetTop(22));
    buttonsPanel.add(logoutWarningPanel, grid.nextLine().next().coverLine(3).insetTop(25));
    buttonsPanel.add(Box.createVerticalGlue(), grid.nextLine().next().coverLine(3).weighty(1.0));
    buttonsPanel.add(tosLink, grid.nextLine().next().coverLine(3).insetBottom(16));
    return buttonsPanel;
  }

  // True when the task exists and has not finished yet.
  private static boolean isAvailable(LoginTask task, long key) {
    long taskKey = key ^ 0x6abdb3788969L;
    int keyHigh = (int) (taskKey >>> 32);
    int keyMiddle = (int) ((taskKey << 32) >>> 48);
    int keyLow = (int) ((taskKey << 48) >>> 48);

    return task != null && !task.isDone(keyHigh, keyMiddle, keyLow);
  }

  @NotNull
  private JComponent createLoginOptionsPanel(long key) {
    long buttonKey = key ^ 0x4f2d9d62ff55L;
    long loadKey = key ^ 0x499f8fc95dd9L;

    JPanel accountsPanel = new JPanel(new GridBagLayout());
    accountsPanel.setOpaque(false);
    accountsPanel.setBorder(JBUI.Borders.empty());
    GridBag grid = new GridBag().setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());

    JButton button = UiStyles.createButton(IdeBundle.message(decodeString(-357165750 - 23762, -357165750 - 19082, (int) key))
        , buttonKey
        , e -> selectAccount(null, e, 0x7f0f7a90f126L ^ 0x2183a0c5c753L));
    button.setPreferredSize(new JBDimension(230, 38));
    button.setMinimumSize(new JBDimension(230, 38));
    accountsPanel.add(button, grid.nextLine().next());
    loadAccounts(accounts -> {
      try {
        long checkKey = 107742921302961L;
        long captionKey = checkKey ^ 0x4c124120e6f2L;
        int keyHigh = (int) (captionKey >>> 32);
        int keyMiddle = (int) ((captionKey << 32) >>> 48);
        int keyLow = (int) ((captionKey << 48) >>> 48);
        Object[] checkArgs = Reflection.noArgs();
        Method checkMethod = Reflection.method(2559279913582134455L, checkKey);
        boolean empty;
        try {
          empty = (Boolean) checkMethod.invoke(accounts, checkArgs);
        } catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
        if (!empty) {
          accountsPanel.add(createCaption(keyHigh, keyMiddle, keyLow), grid.nextLine().next().insets(5, 0, 5, 0));
          JComponent accountsContainer = Box.createHorizontalBox();
          accounts.forEach(account -> {
            if (accountsContainer.getComponentCount() > 0) {
              accountsContainer.add(Box.createHorizontalGlue());
            }
            accountsContainer.add(createAccountButton(account.first, account.second));
          });
          accountsPanel.add(accountsContainer, grid.nextLine().next());
          revalidate();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }, loadKey);
    return accountsPanel;
  }

  private JComponent createAccountButton(CompanyAccount companyAccount, Image avatar) {
    JButton accountButton = new JButton();
    Icon iconAvatar = avatar != null ? new ImageIcon(avatar) : AllIcons.General.NotificationWarning;
    accountButton.setIcon(iconAvatar);
    accountButton.setOpaque(false);
    accountButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    accountButton.setContentAreaFilled(false);
    accountButton.setBorderPainted(false);
    accountButton.addActionListener(ae -> selectAccount(companyAccount, ae, 0x25a5a805a868L ^ 0x7b2972509e1dL));
    Dimension preferredSize = accountButton.getPreferredSize();
    preferredSize.width = 30;
    accountButton.setPreferredSize(preferredSize);
    return accountButton;
  }

  @SuppressWarnings("unchecked")
  private void loadAccounts(Consumer<List<Pair<CompanyAccount, Image>>> accountsHandler, long key) {
    try {
      AccountFuture future = state.accountsFuture();
      Object[] submitArgs = Reflection.args((Runnable) () -> {
        List<Pair<CompanyAccount, Image>> accounts = ContainerUtil.map((List<CompanyAccount>) future.get(5000L, TimeUnit.MILLISECONDS), companyAccount -> {
          Image avatar = loadAvatar(companyAccount, 0x37facae02ae9L ^ 0x3c1bb904df9eL);
          return new Pair<>(companyAccount, avatar);
        });
        SwingUtilities.invokeLater(() -> {
          try {
            long acceptKey = 103412926842783L;
            Object[] acceptArgs = Reflection.args(accounts);
            Method acceptMethod = Reflection.method(566009282578226814L, acceptKey);
            try {
              acceptMethod.invoke(accountsHandler, acceptArgs);
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      });
      Method submitMethod = Reflection.method(-9214551748971175480L, key);
      try {
        submitMethod.invoke(executor, submitArgs);
      } catch (InvocationTargetException failure) {
        throw failure.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Image loadAvatar(CompanyAccount account, long key) {
    try {
      boolean underDarcula = UIUtil.isUnderDarcula();
      try {
        String url;
        if (underDarcula) {
          Object[] urlArgs = Reflection.noArgs();
          Method urlMethod = Reflection.method(-780540036698453645L, key);
          try {
            url = (String) urlMethod.invoke(account, urlArgs);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        } else {
          Object[] urlArgs = Reflection.noArgs();
          Method urlMethod = Reflection.method(-781086270758711700L, key);
          try {
            url = (String) urlMethod.invoke(account, urlArgs);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }
        // a placeholder address is replaced by an embedded SVG image
        if (url.equals(decodeString(1944423450 - (char) -1236, -1944292380 + -(char) -200, (int) key))) {
          String svg = decodeString(1944423450 - (char) -1237, 1944423450 - (char) -26070, (int) key);
          return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
        }
        return SVGLoader.load(new URL(url), 1.0F);
      }
      catch (MalformedURLException err) {
        LOG.error(decodeString(1944423450 - (char) -1234, -1944423450 - -(char) -25856, (int) key), err);
      }
      catch (Exception err) {
        LOG.error(decodeString(1944423450 - (char) -1235, -1944423450 - -(char) -20959, (int) key), err);
      }
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectAccount(CompanyAccount selected, ActionEvent evt, long key) {
    try {
      long selectKey = key ^ 0x5f961db52d4aL;
      state.selectAccount(selectKey, selected);
      String accountName;
      if (selected == null) {
        accountName = decodeString(-631888470 + -(char) -11838, 632019540 - (char) -8473, (int) key);
      } else {
        Object[] nameArgs = Reflection.noArgs();
        Method nameMethod = Reflection.method(3902399758613526397L, key);
        try {
          accountName = (String) nameMethod.invoke(selected, nameArgs);
        } catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
      }
      Analytics.getInstance().logLoginClick(LoginDialogEvent.LoginDialog, accountName, FusInputEvent.from(evt));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createCaption(int keyHigh, int keyMiddle, int keyLow) {
    long key = ((long) keyHigh << 32) | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    final SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decodeString(-1683069870 + -(char) -15501, 1683069870 + (char) -18760, (int) key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showPopup(@NotNull @Nls String message, @NotNull JComponent pane) {
    JPanel content = new JPanel();
    content.add(new JLabel(message));
    content.setBackground(JBColor.background());
    content.setBorder(JBUI.Borders.customLine(JBColor.gray));
    Popup popup = createPopup(pane, content);
    popup.show();
    new Alarm(this)
        .addRequest(popup::hide, 3000);
  }

  private static Popup createPopup(JComponent pane, JComponent content) {
    Dimension contentSize = content.getPreferredSize();
    int x = (pane.getSize().width / 2) - (contentSize.width / 2);
    int y = -contentSize.height - 5;
    Point location = new Point(x, y);
    SwingUtilities.convertPointToScreen(location, pane);
    return PopupFactory.getSharedInstance().getPopup(pane, content, location.x, location.y);
  }

  // Decodes a string table entry on first use and caches the result.
  private static String decodeString(int offset, int length, int xorKey) {
    int index = (offset ^ xorKey ^ 0x6589) & 0xFFFF;
    if (decodedStrings[index] == null) {
        char[] chars = encodedStrings[index].toCharArray();
        int key = getKeyForIndex(chars[0] & 0xff);
        int rolling = (xorKey ^ length) & 0xFFFF;
        int rolling1 = (rolling & 0xFF) - key;
        if (rolling1 < 0) {
            rolling1 += 256;
        }

        int rolling2 = ((rolling >>> 8) & 0xFF) - key;
        if (rolling2 < 0) {
            rolling2 += 256;
        }

        for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
                chars[i] ^= rolling1;
                rolling1 = (((rolling1 >>> 3 | rolling1 << 5) ^ chars[i]) & 0xFF);
            } else {
                chars[i] ^= rolling2;
                rolling2 = (((rolling2 >>> 3 | rolling2 << 5) ^ chars[i]) & 0xFF);
            }
        }

        decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static int getKeyForIndex(int value) {
    switch (value) {
      case 0: return 172;
      case 1: return 236;
      case 2: return 60;
      case 3: return 97;
      case 4: return 105;
      case 5: return 173;
      case 6: return 46;
      case 7: return 29;
      case 8: return 146;
      case 9: return 16;
      case 10: return 23;
      case 11: return 38;
      case 12: return 64;
      case 13: return 71;
      case 14: return 174;
      case 15: return 133;
      case 16: return 92;
      case 17: return 39;
      case 18: return 83;
      case 19: return 131;
      case 20: return 17;
      case 21: return 49;
      case 22: return 99;
      case 23: return 69;
      case 24: return 163;
      case 25: return 10;
      case 26: return 70;
      case 27: return 100;
      case 28: return 25;
      case 29: return 106;
      case 30: return 190;
      case 31: return 24;
      case 32: return 110;
      case 33: return 193;
      case 34: return 50;
      case 35: return 120;
      case 36: return 170;
      case 37: return 212;
      case 38: return 103;
      case 39: return 78;
      case 40: return 61;
      case 41: return 154;
      case 42: return 58;
      case 43: return 207;
      case 44: return 47;
      case 45: return 40;
      case 46: return 250;
      case 47: return 219;
      case 48: return 88;
      case 49: return 234;
      case 50: return 116;
      case 51: return 176;
      case 52: return 77;
      case 53: return 31;
      case 54: return 246;
      case 55: return 84;
      case 56: return 53;
      case 57: return 205;
      case 58: return 73;
      case 59: return 98;
      case 60: return 199;
      case 61: return 201;
      case 62: return 186;
      case 63: return 241;
      case 64: return 151;
      case 65: return 249;
      case 66: return 240;
      case 67: return 160;
      case 68: return 2;
      case 69: return 124;
      case 70: return 26;
      case 71: return 36;
      case 72: return 150;
      case 73: return 165;
      case 74: return 35;
      case 75: return 145;
      case 76: return 187;
      case 77: return 114;
      case 78: return 93;
      case 79: return 30;
      case 80: return 183;
      case 81: return 42;
      case 82: return 202;
      case 83: return 255;
      case 84: return 221;
      case 85: return 86;
      case 86: return 6;
      case 87: return 198;
      case 88: return 94;
      case 89: return 148;
      case 90: return 13;
      case 91: return 138;
      case 92: return 21;
      case 93: return 85;
      case 94: return 119;
      case 95: return 144;
      case 96: return 161;
      case 97: return 127;
      case 98: return 75;
      case 99: return 5;
      case 100: return 254;
      case 101: return 45;
      case 102: return 224;
      case 103: return 237;
      case 104: return 51;
      case 105: return 226;
      case 106: return 188;
      case 107: return 135;
      case 108: return 11;
      case 109: return 169;
      case 110: return 129;
      case 111: return 220;
      case 112: return 248;
      case 113: return 189;
      case 114: return 140;
      case 115: return 192;
      case 116: return 184;
      case 117: return 62;
      case 118: return 1;
      case 119: return 111;
      case 120: return 218;
      case 121: return 108;
      case 122: return 3;
      case 123: return 117;
      case 124: return 123;
      case 125: return 57;
      case 126: return 168;
      case 127: return 41;
      case 128: return 232;
      case 129: return 7;
      case 130: return 15;
      case 131: return 80;
      case 132: return 122;
      case 133: return 233;
      case 134: return 9;
      case 135: return 8;
      case 136: return 67;
      case 137: return 211;
      case 138: return 121;
      case 139: return 178;
      case 140: return 139;
      case 141: return 32;
      case 142: return 204;
      case 143: return 22;
      case 144: return 180;
      case 145: return 239;
      case 146: return 52;
      case 147: return 20;
      case 148: return 229;
      case 149: return 18;
      case 150: return 136;
      case 151: return 191;
      case 152: return 162;
      case 153: return 179;
      case 154: return 171;
      case 155: return 28;
      case 156: return 101;
      case 157: return 34;
      case 158: return 0;
      case 159: return 115;
      case 160: return 33;
      case 161: return 134;
      case 162: return 66;
      case 163: return 210;
      case 164: return 252;
      case 165: return 231;
      case 166: return 91;
      case 167: return 156;
      case 168: return 143;
      case 169: return 182;
      case 170: return 37;
      case 171: return 253;
      case 172: return 147;
      case 173: return 81;
      case 174: return 152;
      case 175: return 90;
      case 176: return 167;
      case 177: return 217;
      case 178: return 242;
      case 179: return 155;
      case 180: return 56;
      case 181: return 102;
      case 182: return 247;
      case 183: return 4;
      case 184: return 125;
      case 185: return 132;
      case 186: return 104;
      case 187: return 235;
      case 188: return 215;
      case 189: return 213;
      case 190: return 175;
      case 191: return 74;
      case 192: return 55;
      case 193: return 65;
      case 194: return 95;
      case 195: return 96;
      case 196: return 195;
      case 197: return 197;
      case 198: return 87;
      case 199: return 166;
      case 200: return 181;
      case 201: return 208;
      case 202: return 177;
      case 203: return 48;
      case 204: return 68;
      case 205: return 109;
      case 206: return 159;
      case 207: return 14;
      case 208: return 107;
      case 209: return 19;
      case 210: return 164;
      case 211: return 43;
      case 212: return 118;
      case 213: return 89;
      case 214: return 230;
      case 215: return 137;
      case 216: return 12;
      case 217: return 209;
      case 218: return 72;
      case 219: return 54;
      case 220: return 200;
      case 221: return 79;
      case 222: return 206;
      case 223: return 214;
      case 224: return 228;
      case 225: return 128;
      case 226: return 203;
      case 227: return 113;
      case 228: return 227;
      case 229: return 27;
      case 230: return 238;
      case 231: return 225;
      case 232: return 245;
      case 233: return 126;
      case 234: return 149;
      case 235: return 158;
      case 236: return 196;
      case 237: return 223;
      case 238: return 44;
      case 239: return 142;
      case 240: return 153;
      case 241: return 157;
      case 242: return 59;
      case 243: return 112;
      case 244: return 251;
      case 245: return 76;
      case 246: return 63;
      case 247: return 244;
      case 248: return 222;
      case 249: return 185;
      case 250: return 82;
      case 251: return 141;
      case 252: return 130;
      case 253: return 216;
      case 254: return 243;
      default: return 194;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
