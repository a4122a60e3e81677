package com.app.ui.layout;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.app.model.data.Payload;
import com.app.ui.core.Descriptor;
import com.app.ui.core.MessageBundle;
import com.app.ui.core.PluginState;
import com.galmeza.consent.dialogs.ListenerRegistry;
import com.galmeza.consent.dialogs.ScopedListenerRegistry;
import com.dralafen.file.ListenerScope;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginListPanel extends JPanel implements Disposable {
  static final Color statusColor;
  static final Color highlightColor;

  public static final int LIST_WIDTH;

  static final Descriptor ALL_ITEM;

  private final Map<Descriptor, JPanel> detailPanels;
  private final PluginListModel listModel;
  final JList<Descriptor> pluginList;
  final PluginModel model;
  final StatusBar statusBar;
  private final Box detailContainer = Box.createHorizontalBox();

  private static final String[] strings;
  private static final String[] decodedStrings;

  static {
    long key = 54126939522541L;
    long key1 = key ^ 0x7f5ee530d18aL;
    String[] decoded = new String[14];
    int count = 0;
    String data = "o\u00cc\u00f0\u00ecq\u00cd\u0005LC\u009dV\u00a9\u0004'\u00e5r\u00c9\u0006\u00be\u00ec\u00ca\u00e86M";
    int length = "o\u00cc\u00f0\u00ecq\u00cd\u0005LC\u009dV\u00a9\u0004'\u00e5r\u00c9\u0006\u00be\u00ec\u00ca\u00e86M"
            .length();
    char chunkLength = '\u0006';
    int start = -1;
    int mode = 91;
    boolean secondPart = false;
    // the table is stored in two parts, each made of length-prefixed chunks
    while (true) {
      String chunk = data.substring(++start, start + chunkLength);
      char[] chars = chunk.toCharArray();
      int pos = 0;
      do {
        int salt = switch (pos % 7) {
          case 0 -> 34;
          case 1 -> 125;
          case 2 -> 44;
          case 3 -> 87;
          case 4 -> 28;
          case 5 -> 2;
          default -> 8;
        };
        chars[pos] = (char) (chars[pos] ^ (mode ^ salt));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((start += chunkLength) < length) {
        chunkLength = data.charAt(start);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "cb\u0010U@\u0098a\u00f9\u009b\u00b1\u0004\u00c0m\u0017\u0097\u00a7\u00b4H\u00b0H\u00e0\u0088\u00ac\u00ac\u0006=G)A\u00f0\u0096/\u000e\u00c5\u00b6q\u00d3\u0017\u000b`\u000b\u001c\u00ba\u00d3\u0080\u00c5\u00a7\u00bb\u0082\u0099\u0090z\u001f\u00eb|LS\u00a9\u001d\u00fc\u00a6\u0015D\"\u00e2T\u0087\u00da'\u00ec^\u0082\u001b\u000b\u00e42\u0009\u00f3\u000cN\u00e4\u008an\u0015J\u00a2\u00c8\u00ca\u008c\u0018\u00d0\u00b6\u0093\u00a3\u008ag\u00a4\u00d5_\u00d3v(POp\u0003\u001f\u00c8\u00e0\u0011Dg\u0011\u007f\u008ah\u00df\u00a4 *\u00fa\u0099\u007f\u0000!\u00d45*~/\u00ce\u00a0\u00c2=v<=-P\u00c6\r\u0088\u008c\u0081z\u00d17\u00a4\u00bb\u00195T\u00a3\u00f2\u00ef\u000f\u009a\u0004\u00d7\u00bel9\u00f4\u0083\u0019JX\u00cfb\u008b!XdO\u0097\u009f\u00ee\u000b\u00a0X\u0091I\u00cd$\u00e4\u008a\u008d\u0081\u00f3M~Ce\u00e8o\u00a3\u00f0d\u00eb\u00ed\u00d4\u00af\u0004\u00ed\u000bF\u00cdn\u00e9\u0007\u001f\nI\u00c1\u00ea\u00b9";
      length = "cb\u0010U@\u0098a\u00f9\u009b\u00b1\u0004\u00c0m\u0017\u0097\u00a7\u00b4H\u00b0H\u00e0\u0088\u00ac\u00ac\u0006=G)A\u00f0\u0096/\u000e\u00c5\u00b6q\u00d3\u0017\u000b`\u000b\u001c\u00ba\u00d3\u0080\u00c5\u00a7\u00bb\u0082\u0099\u0090z\u001f\u00eb|LS\u00a9\u001d\u00fc\u00a6\u0015D\"\u00e2T\u0087\u00da'\u00ec^\u0082\u001b\u000b\u00e42\u0009\u00f3\u000cN\u00e4\u008an\u0015J\u00a2\u00c8\u00ca\u008c\u0018\u00d0\u00b6\u0093\u00a3\u008ag\u00a4\u00d5_\u00d3v(POp\u0003\u001f\u00c8\u00e0\u0011Dg\u0011\u007f\u008ah\u00df\u00a4 *\u00fa\u0099\u007f\u0000!\u00d45*~/\u00ce\u00a0\u00c2=v<=-P\u00c6\r\u0088\u008c\u0081z\u00d17\u00a4\u00bb\u00195T\u00a3\u00f2\u00ef\u000f\u009a\u0004\u00d7\u00bel9\u00f4\u0083\u0019JX\u00cfb\u008b!XdO\u0097\u009f\u00ee\u000b\u00a0X\u0091I\u00cd$\u00e4\u008a\u008d\u0081\u00f3M~Ce\u00e8o\u00a3\u00f0d\u00eb\u00ed\u00d4\u00af\u0004\u00ed\u000bF\u00cdn\u00e9\u0007\u001f\nI\u00c1\u00ea\u00b9"
              .length();
      chunkLength = '\r';
      start = -1;
      mode = 43;
      secondPart = true;
    }
    strings = decoded;
    decodedStrings = new String[14];
    statusColor = JBColor.namedColor(decrypt(1761711870 - (char) -7110, 1761711870 - (char) -13158, (int) key), new JBColor(new Color(13050413), DarculaColors.RED));
    highlightColor = JBColor.PINK;
    LIST_WIDTH = JBUI.scale(250);
    ALL_ITEM = Descriptor.create(decrypt(1761711870 - (char) -7111, 1761711870 - (char) -5381, (int) key), key1, decrypt(1761711870 - (char) -7112, -1761711870 - -(char) -2119, (int) key));
  }


  public PluginListPanel(PluginModel pluginModel, long k, StatusBar statusBar) {
    super(new BorderLayout());
    long key1 = k ^ 0x4fbb20a0cf6cL;
    long key2 = k ^ 0x3d304dcee6cL;
    long key3 = k ^ 0x5ed4e5c7ec35L;
    int rendererHi = (int) (key3 >>> 32);
    int rendererMid = (int) (key3 << 32 >>> 48);
    int rendererLo = (int) (key3 << 48 >>> 48);
    long key4 = k ^ 0x6a5965912d10L;
    int listHi = (int) (key4 >>> 32);
    int listMid = (int) (key4 << 32 >>> 48);
    int listLo = (int) (key4 << 48 >>> 48);
    long key5 = k ^ 0x4650503cad8eL;
    int panelsHi = (int) (key5 >>> 32);
    int panelsMid = (int) (key5 << 32 >>> 48);
    int panelsLo = (int) (key5 << 48 >>> 48);
    long key6 = k ^ 0x378a4e31f9L;
    int shadowHi = (int) (key6 >>> 32);
    int shadowMid = (int) (key6 << 32 >>> 48);
    int shadowLo = (int) (key6 << 48 >>> 48);
    long key7 = k ^ 0x4a097910c0d2L;
    long key8 = k ^ 0x3628d0aef08cL;
    int handlerHi = (int) (key8 >>> 32);
    int handlerMid = (int) (key8 << 32 >>> 48);
    int handlerLo = (int) (key8 << 48 >>> 48);
    long key9 = k ^ 0x2bdafb2544e0L;
    this.model = pluginModel;
    this.statusBar = statusBar;
    this.listModel = new PluginListModel(key1, pluginModel);
    if (!loadPlugins().isEmpty()) {
      listModel.addItem(ALL_ITEM, key2);
    }
    this.pluginList = createPluginList(listHi, listModel, listMid, new PluginCellRenderer(rendererHi, rendererMid, pluginModel, rendererLo), listLo);
    ListenerRegistry registry = new ScopedListenerRegistry(pluginModel.getRegistry(), ListenerScope.OTHER);
    this.detailPanels = createDetailPanels(panelsHi, panelsMid, pluginModel, registry, panelsLo);
    JScrollPane pane = new JBScrollPane(pluginList);
    pane.setBorder(null);
    pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    ShadowPanel shadow = new ShadowPanel(shadowHi, registry, shadowMid, shadowLo);
    shadow.setOpaque(false);
    shadow.setBorder(JBUI.Borders.empty(10));
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(UIUtil.getListBackground());
    panel.add(pane, decrypt(-148371240 - -(char) -19781, -148371240 - -(char) -7802, (int) k));
    panel.add(shadow, decrypt(-148371240 - -(char) -19782, 148371240 - 32133, (int) k));
    pluginList.addListSelectionListener(event -> {
      long key10 = 94885138745183L;
      long key11 = key10 ^ 0x74cae351f1f5L;
      long key12 = key10 ^ 0x64a121990fc4L;
      int showHi = (int) (key12 >>> 32);
      int showMid = (int) (key12 << 32 >>> 48);
      int showLo = (int) (key12 << 48 >>> 48);
      Descriptor selected = pluginList.getSelectedValue();
      if (selected == null) {
        pluginList.setSelectedIndex(0);
        return;
      }
      if (selected == ALL_ITEM) {
        buildSelectionPanel(key11);
        return;
      }
      showDetail(selected, showHi, showMid, showLo);
    });
    detailContainer.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
    this.add(panel, decrypt(-148371240 - -(char) -19783, 148371240 - (char) -30089, (int) k));
    this.add(detailContainer, decrypt(-148371240 - -(char) -19784, -148371240 - -(char) -25163, (int) k));
    Descriptor initial = pluginModel.getInitialDescriptor();
    if (initial == null) {
      pluginList.setSelectedIndex(0);
    } else {
      pluginList.setSelectedValue(initial, true);
    }
    refreshState(key7);
    registerHandler(handlerHi, registry, handlerMid, handlerLo);
    registry.register(new SelectionHandler(this, pluginModel), key9);
  }

  private void buildSelectionPanel(long key5) {
    List<IdeaPluginDescriptor> list = loadPlugins();
    ArrayList<JBCheckBox> checkBoxes = new ArrayList<>();
    JButton button = new JButton(MessageBundle.message(decrypt(-911460780 - -(char) -29893, 911460780 - (char) -18709, (int) key5)));
    // the button is enabled while at least one box is checked
    Runnable updateButton = () -> {
      for (JBCheckBox box : checkBoxes) {
        if (box.isSelected()) {
          button.setEnabled(true);
          return;
        }
      }
      button.setEnabled(false);
    };
    list.forEach(descriptor -> {
      JBCheckBox checkBox = new JBCheckBox(descriptor.getName());
      checkBoxes.add(checkBox);
      checkBox.setTextIcon(PluginLogoApi.getIcon(descriptor, 16, 16, null));
      checkBox.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
      checkBox.addChangeListener(e -> updateButton.run());
    });
    updateButton.run();
    button.addActionListener(new RefreshAction(this, list, checkBoxes));
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(new JLabel(MessageBundle.message(decrypt(-911460780 - -(char) -29894, -911460780 - -(char) -24550, (int) key5))));
    checkBoxes.forEach(panel::add);
    panel.add(button);
    panel.setBorder(JBUI.Borders.empty(16));
    SwingUtilities.invokeLater(() -> {
      detailContainer.removeAll();
      detailContainer.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(panel)));
      detailContainer.revalidate();
      detailContainer.repaint();
    });
  }

  // disabled plugins that carry a product code
  @NotNull
  private static List<IdeaPluginDescriptor> loadPlugins() {
    List<IdeaPluginDescriptor> list = ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> {
      if (descriptor.isEnabled()) return false;

      return descriptor.getProductCode() != null;
    });
    if (list == null) {
      failWithMessage(0);
    }

    return list;
  }

  private JList createPluginList(int keyHi, PluginListModel listModel, int keyMid, PluginCellRenderer renderer, int keyLo) {
    long key = (long) keyHi << 32 | (long) keyMid << 48 >>> 32 | (long) keyLo << 48 >>> 48;
    long key0 = key ^ 0x22382e34632cL;
    long key1 = key ^ 0x28b88adc5016L;
    boolean hasApplication = ApplicationManager.getApplication() != null;
    JList list = hasApplication ? new JBList(listModel) : new JList(listModel);
    list.setCellRenderer(renderer);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    int width = LIST_WIDTH;
    if (listModel.getSize() > 0) {
      Component component = renderer.getRendererComponent(list, listModel.getItem(key0, 0), key1, 0, false, false);
      width = Integer.max(LIST_WIDTH, component.getPreferredSize().width);
    }
    Dimension maximumSize = list.getMaximumSize();
    maximumSize.width = width;
    list.setMaximumSize(maximumSize);
    Dimension preferredSize = list.getPreferredSize();
    preferredSize.width = width;
    list.setPreferredSize(preferredSize);
    if (hasApplication) {
      ((JBList<Descriptor>) list).setExpandableItemsEnabled(true);
      return list;
    }
    // a plain JList has no expandable items, so hovering is handled separately
    list.addMouseMotionListener(new HoverHandler(this, list, listModel));
    return list;
  }

  @Override
  public void dispose() {
  }

  private static void registerHandler(int bits, ListenerRegistry handlerRegistry, int shiftBits, int reverseShiftBits) {
    long handlerKey = (long) bits << 32 | (long) shiftBits << 48 >>> 32 | (long) reverseShiftBits << 48 >>> 48;
    long maskedKey = handlerKey ^ 0x1df22b8bb46cL;
    handlerRegistry.register(new RegistryListener(handlerRegistry), maskedKey);
  }

  @Nullable
  public JComponent getSelectedDetail() {
    Component component = detailContainer.getComponentCount() > 0
            ? detailContainer.getComponent(0) : null;
    return component instanceof PluginDetailPanel ? ((PluginDetailPanel) component).getDetailComponent() : null;
  }

  private Map createDetailPanels(int keyHi, int keyMid, PluginModel pluginModel, ListenerRegistry registry, int keyLo) {
    long key = (long) keyHi << 32 | (long) keyMid << 48 >>> 32 | (long) keyLo << 48 >>> 48;
    long key5 = key ^ 0xd06a918e260L;
    int panelHi = (int) (key5 >>> 32);
    int panelMid = (int) (key5 << 32 >>> 48);
    int panelLo = (int) (key5 << 48 >>> 48);
    Map result = new HashMap();
    Descriptor selected = pluginModel.getSelectedDescriptor();
    if (selected != null) {
      result.put(selected, createDetailPanel(selected, panelHi, model, registry, panelMid, panelLo));
    }
    pluginModel.getDescriptors().forEach(descriptor -> {
      long key7 = 87894828497543L;
      long key71 = key7 ^ 0x6527920b39dbL;
      int itemHi = (int) (key71 >>> 32);
      int itemMid = (int) (key71 << 32 >>> 48);
      int itemLo = (int) (key71 << 48 >>> 48);
      result.put(descriptor, createDetailPanel(descriptor, itemHi, model, registry, itemMid, itemLo));
    });
    return result;
  }

  private JPanel createDetailPanel(Descriptor descriptor, int keyHi, PluginModel model, ListenerRegistry registry, int keyMid, int keyLo) {
    long key = (long) keyHi << 32 | (long) keyMid << 48 >>> 32 | (long) keyLo << 48 >>> 48;
    long key0 = key ^ 0x1ed00d1c0db4L;
    long key4 = key ^ 0x3d38cc3df148L;
    String version = model.getInitialDescriptor() != descriptor ? null : model.getInitialVersion();
    PluginDetailPanel panel = new PluginDetailPanel(descriptor, model, key0, registry, version);
    Disposer.register(this, panel);
    panel.addListener(listModel, key4);
    panel.addListener(changed -> refreshState(0x632963092008L ^ 0x48a1ed312c68L), key4);
    panel.addListener(new ChangeHandler(this), key4);
    panel.setMinimumSize(panel.getPreferredSize());
    return panel;
  }

  private void showDetail(Descriptor descriptor, int bits, int shiftBits, int reverseShiftBits) {
    JPanel panel = detailPanels.get(descriptor);
    detailContainer.removeAll();
    detailContainer.add(panel);
    detailContainer.revalidate();
    detailContainer.repaint();
  }

  private void refreshState(long lKey) {
    long key1 = lKey ^ 0x24fff1f28411L;
    long key = lKey ^ 0x71bbddbed972L;
    int statusHi = (int) (key >>> 32);
    int statusMid = (int) (key << 32 >>> 48);
    int statusLo = (int) (key << 48 >>> 48);
    Descriptor selected = model.getSelectedDescriptor();
    boolean licensed = selected == null
            || !collectPlugins(key1, false).contains(selected);
    statusBar.update(licensed, statusHi, statusMid, statusLo);
    Set set = collectPlugins(key1, true);
    if (selected != null && !licensed) {
      set.remove(selected);
    }
    if (!licensed || set.isEmpty()) {
      return;
    }
    int activeCount = 0;
    int inactiveCount = 0;
    for (Object item : set) {
      PluginState state = model.getState((Descriptor) item);
      if (state != null) {
        if (state.isActive()) {
          activeCount++;
        } else {
          inactiveCount++;
        }
      }
    }
    String message = inactiveCount > 0
            ? MessageBundle.message(decrypt(-1908903480 - -2431, -1908903480 - -307, (int) lKey), Integer.valueOf(inactiveCount))
            : MessageBundle.message(decrypt(-1908903480 - -2430, -1908903480 - 7900, (int) lKey), Integer.valueOf(activeCount));
    statusBar.setMessage(message);
  }

  // descriptors whose state has no payload, plus those with a valid payload when includeValid is set
  final Set collectPlugins(long key, boolean includeValid) {
    long key1 = key ^ 0x2697c3470affL;
    HashSet result = null;
    int size = listModel.getSize();
    for (int i = 0; i < size; i++) {
      Descriptor descriptor = listModel.getItem(key1, i);
      PluginState state = model.getState(descriptor);
      if (state == null) continue;

      Payload payload = state.getPayload();
      if (payload == null || includeValid && payload.isValid()) {
        if (result == null) {
          result = new HashSet();
        }
        result.add(descriptor);
      }
    }
    return result == null
            ? Collections.emptySet() : result;
  }

  private static void failWithMessage(int index) {
    long setupVal1 = 113511451761119L;
    String message = String.format(decrypt(-238940610 - -(char) -8009, 238940610 - (char) -19128, (int) setupVal1), decrypt(-238940610 - -(char) -8012, -238940610 - -(char) -31743, (int) setupVal1), decrypt(-238940610 - -(char) -8011, -238940610 - -31650, (int) setupVal1));
    throw new IllegalStateException(message);
  }

  private static String decrypt(int id, int salt, int key) {
    int pos = (id ^ key ^ 0x7721) & 0xFFFF;
    if (decodedStrings[pos] == null) {
      char[] chars = strings[pos].toCharArray();
      int seed = switch (chars[0] & 255) {
        case 0 -> 90;
        case 1 -> 85;
        case 2 -> 43;
        case 3 -> 66;
        case 4 -> 26;
        case 5 -> 173;
        case 6 -> 107;
        case 7 -> 216;
        case 8 -> 163;
        case 9 -> 24;
        case 10 -> 89;
        case 11 -> 117;
        case 12 -> 115;
        case 13 -> 153;
        case 14 -> 14;
        case 15 -> 222;
        case 16 -> 118;
        case 17 -> 215;
        case 18 -> 15;
        case 19 -> 9;
        case 20 -> 82;
        case 21 -> 120;
        case 22 -> 151;
        case 23 -> 70;
        case 24 -> 63;
        case 25 -> 142;
        case 26 -> 124;
        case 27 -> 181;
        case 28 -> 236;
        case 29 -> 2;
        case 30 -> 167;
        case 31 -> 34;
        case 32 -> 93;
        case 33 -> 53;
        case 34 -> 239;
        case 35 -> 98;
        case 36 -> 106;
        case 37 -> 242;
        case 38 -> 68;
        case 39 -> 160;
        case 40 -> 156;
        case 41 -> 178;
        case 42 -> 113;
        case 43 -> 243;
        case 44 -> 170;
        case 45 -> 177;
        case 46 -> 234;
        case 47 -> 176;
        case 48 -> 134;
        case 49 -> 41;
        case 50 -> 197;
        case 51 -> 148;
        case 52 -> 73;
        case 53 -> 171;
        case 54 -> 79;
        case 55 -> 186;
        case 56 -> 5;
        case 57 -> 147;
        case 58 -> 11;
        case 59 -> 71;
        case 60 -> 33;
        case 61 -> 194;
        case 62 -> 161;
        case 63 -> 146;
        case 64 -> 180;
        case 65 -> 191;
        case 66 -> 209;
        case 67 -> 122;
        case 68 -> 114;
        case 69 -> 125;
        case 70 -> 6;
        case 71 -> 195;
        case 72 -> 143;
        case 73 -> 213;
        case 74 -> 52;
        case 75 -> 87;
        case 76 -> 182;
        case 77 -> 77;
        case 78 -> 133;
        case 79 -> 28;
        case 80 -> 47;
        case 81 -> 174;
        case 82 -> 65;
        case 83 -> 138;
        case 84 -> 255;
        case 85 -> 155;
        case 86 -> 58;
        case 87 -> 64;
        case 88 -> 238;
        case 89 -> 132;
        case 90 -> 36;
        case 91 -> 76;
        case 92 -> 189;
        case 93 -> 48;
        case 94 -> 250;
        case 95 -> 203;
        case 96 -> 31;
        case 97 -> 12;
        case 98 -> 214;
        case 99 -> 123;
        case 100 -> 230;
        case 101 -> 229;
        case 102 -> 169;
        case 103 -> 149;
        case 104 -> 95;
        case 105 -> 158;
        case 106 -> 99;
        case 107 -> 108;
        case 108 -> 137;
        case 109 -> 69;
        case 110 -> 253;
        case 111 -> 16;
        case 112 -> 42;
        case 113 -> 252;
        case 114 -> 10;
        case 115 -> 91;
        case 116 -> 1;
        case 117 -> 164;
        case 118 -> 74;
        case 119 -> 110;
        case 120 -> 128;
        case 121 -> 198;
        case 122 -> 0;
        case 123 -> 211;
        case 124 -> 136;
        case 125 -> 32;
        case 126 -> 188;
        case 127 -> 179;
        case 128 -> 221;
        case 129 -> 96;
        case 130 -> 130;
        case 131 -> 217;
        case 132 -> 227;
        case 133 -> 251;
        case 134 -> 144;
        case 135 -> 135;
        case 136 -> 175;
        case 137 -> 165;
        case 138 -> 208;
        case 139 -> 223;
        case 140 -> 220;
        case 141 -> 102;
        case 142 -> 129;
        case 143 -> 200;
        case 144 -> 18;
        case 145 -> 185;
        case 146 -> 112;
        case 147 -> 21;
        case 148 -> 49;
        case 149 -> 218;
        case 150 -> 83;
        case 151 -> 145;
        case 152 -> 172;
        case 153 -> 154;
        case 154 -> 72;
        case 155 -> 55;
        case 156 -> 39;
        case 157 -> 210;
        case 158 -> 199;
        case 159 -> 141;
        case 160 -> 126;
        case 161 -> 13;
        case 162 -> 225;
        case 163 -> 249;
        case 164 -> 105;
        case 165 -> 231;
        case 166 -> 212;
        case 167 -> 61;
        case 168 -> 57;
        case 169 -> 78;
        case 170 -> 168;
        case 171 -> 7;
        case 172 -> 38;
        case 173 -> 202;
        case 174 -> 80;
        case 175 -> 35;
        case 176 -> 254;
        case 177 -> 30;
        case 178 -> 22;
        case 179 -> 226;
        case 180 -> 81;
        case 181 -> 152;
        case 182 -> 67;
        case 183 -> 157;
        case 184 -> 247;
        case 185 -> 92;
        case 186 -> 4;
        case 187 -> 207;
        case 188 -> 116;
        case 189 -> 150;
        case 190 -> 62;
        case 191 -> 241;
        case 192 -> 3;
        case 193 -> 40;
        case 194 -> 111;
        case 195 -> 131;
        case 196 -> 127;
        case 197 -> 8;
        case 198 -> 233;
        case 199 -> 187;
        case 200 -> 205;
        case 201 -> 103;
        case 202 -> 84;
        case 203 -> 119;
        case 204 -> 224;
        case 205 -> 46;
        case 206 -> 23;
        case 207 -> 219;
        case 208 -> 196;
        case 209 -> 201;
        case 210 -> 121;
        case 211 -> 140;
        case 212 -> 244;
        case 213 -> 109;
        case 214 -> 184;
        case 215 -> 228;
        case 216 -> 235;
        case 217 -> 232;
        case 218 -> 20;
        case 219 -> 27;
        case 220 -> 204;
        case 221 -> 193;
        case 222 -> 100;
        case 223 -> 192;
        case 224 -> 54;
        case 225 -> 75;
        case 226 -> 86;
        case 227 -> 37;
        case 228 -> 104;
        case 229 -> 51;
        case 230 -> 94;
        case 231 -> 101;
        case 232 -> 166;
        case 233 -> 59;
        case 234 -> 183;
        case 235 -> 97;
        case 236 -> 246;
        case 237 -> 88;
        case 238 -> 237;
        case 239 -> 162;
        case 240 -> 240;
        case 241 -> 248;
        case 242 -> 56;
        case 243 -> 29;
        case 244 -> 17;
        case 245 -> 190;
        case 246 -> 19;
        case 247 -> 44;
        case 248 -> 50;
        case 249 -> 159;
        case 250 -> 139;
        case 251 -> 245;
        case 252 -> 60;
        case 253 -> 45;
        case 254 -> 206;
        default -> 25;
      };
      int xor = salt ^ key;
      int lo = (xor & 0xFF) - seed;
      if (lo < 0) lo += 256;
      int hi = ((xor & 0xFFFF) >>> 8) - seed;
      if (hi < 0) hi += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ lo);
          lo = (lo >>> 3 | lo << 5) & 0xFF;
          lo = (chars[i] ^ lo) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ hi);
          hi = (hi >>> 3 | hi << 5) & 0xFF;
          hi = (chars[i] ^ hi) & 0xFF;
        }
      }
      decodedStrings[pos] = new String(chars).intern();
    }
    return decodedStrings[pos];
  }
}
