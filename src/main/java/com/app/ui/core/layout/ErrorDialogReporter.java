package com.app.ui.core.layout;

import com.app.common.data.Payload;
import com.app.ui.core.Descriptor;
import com.app.ui.core.ErrorReporter;
import com.app.ui.core.MessageBundle;
import com.dralafen.file.BindingValue;
import com.dralafen.file.ErrorWrapper;
import com.dralafen.file.FileEntry;
import com.dralafen.file.LicenseValidator;
import com.dralafen.file.NamedEntry;
import com.app.ui.core.cache.ReflectiveCalls;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Presents error and licensing dialogs and opens the related support pages.
 */
public class ErrorDialogReporter implements ErrorReporter {
    protected ReportSettings context;

    public ErrorDialogReporter(ReportSettings pluginContext) {
        this.context = pluginContext;
    }

    /**
     * Shows a fixed error message dialog.
     *
     * @param descriptor Product descriptor.
     */
    @Override
    public void showErrorDialog(Descriptor descriptor) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            long seed = 79201892479056L;
            Messages.showMessageDialog(
                    JOptionPane.getRootFrame(),
                    MessageBundle.format(decodeString(1599447210 - (char) -30614, -1599447210 - -(char) -28460,
                            (int) seed), new Object[0]),
                    MessageBundle.format(decodeString(1599447210 - (char) -30615, 1599447210 - 8779, (int) seed),
                            new Object[0]),
                    Messages.getErrorIcon());
        });
    }

    /**
     * Shows an error dialog containing the message of the wrapped cause, or of
     * the wrapper itself when it has no cause.
     *
     * @param descriptor Product descriptor.
     * @param cause      Error whose message is shown.
     */
    @Override
    public void showErrorWithCause(Descriptor descriptor, ErrorWrapper cause) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            long seed = 118466352698665L;
            Throwable throwable = cause.getCause();
            String message = ((throwable != null)
                    ? throwable.getMessage()
                    : cause.getMessage());
            Messages.showMessageDialog(
                    JOptionPane.getRootFrame(),
                    MessageBundle.format(decodeString(1730255070 - 7075, 1730255070 - 17442, (int) seed), message),
                    MessageBundle.format(decodeString(1730255070 - 7076, -1730255070 - -15502, (int) seed),
                            new Object[0]),
                    Messages.getErrorIcon());
        });
    }

    /**
     * Collects the paragraphs that describe why the licensing process has
     * failed.
     *
     * @param descriptor Product descriptor.
     * @param data       Certificate information wrapper.
     * @return List of strings to assemble the display text from.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<String> collectReportLines(Descriptor descriptor, Payload data) {
        try {
            long seed = 29880844118832L;
            List<String> paragraphs = new ArrayList<>();
            if ((data instanceof FileEntry)) {
                FileEntry certData = (FileEntry) data;
                LicenseValidator dataChecker = certData.getValidator();
                if (Boolean.TRUE.equals(dataChecker.validate(
                        new NamedEntry(descriptor.getProductId(), certData.getLicenseName())))) {
                    paragraphs.add(MessageBundle.format(decodeString(-756667110 - -(char) -27160,
                            -756667110 - -(char) -20991, (int) seed), new Object[0]));
                }
                Date compatibilityDeadline = data.getExpiryDate();
                Date compatibilityEnabledCutoff = (Date) dataChecker.validate(
                        new BindingValue(descriptor.getProductId()));
                if ((compatibilityEnabledCutoff != null) && (compatibilityDeadline != null)) {
                    Date now = new Date();
                    Object[] compareArgs = ReflectiveCalls.packArguments(compatibilityEnabledCutoff);
                    Method compare = ReflectiveCalls.resolve(7743790192052036055L, seed);
                    boolean compared;
                    try {
                        compared = (Boolean) compare.invoke(now, compareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String paragraph;
                    if (compared) {
                        paragraph = MessageBundle.format(decodeString(-756667110 - -(char) -27159,
                                -756667110 - -(char) -24728, (int) seed),
                                NlsMessages.formatDateLong(compatibilityDeadline));
                    } else {
                        paragraph = MessageBundle.format(decodeString(-756667110 - -(char) -27162,
                                -756667110 - -27195, (int) seed),
                                NlsMessages.formatDateLong(compatibilityEnabledCutoff));
                    }
                    paragraphs.add(paragraph);
                }
                String cause = data.getMessage();
                if (!StringUtil.isEmpty(cause)) {
                    paragraphs.add(cause.endsWith(".") ? cause : cause + ".");
                }
                Object[] listArgs = ReflectiveCalls.packArguments(paragraphs);
                Method wrapList = ReflectiveCalls.resolve(7713529737424025459L, seed);
                try {
                    return (List<String>) wrapList.invoke(null, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                StringBuilder sb = new StringBuilder();
                Date expiry = data.getExpiryDate();
                if (expiry != null) {
                    String formattedExpiry = MessageBundle.format(decodeString(-756667110 - -(char) -27161,
                            -756667110 - -(char) -13813, (int) seed), formatDate(expiry));
                    if (data.isRenewable()) {
                        sb.append(MessageBundle.format(decodeString(-756667110 - -(char) -27156,
                                -756667110 - -(char) -18374, (int) seed), new Object[]{formattedExpiry}));
                    } else {
                        if (data.isActivated()) {
                            sb.append(MessageBundle.format(decodeString(-756667110 - -(char) -27155,
                                    -756667110 - -(char) -12697, (int) seed), new Object[]{formattedExpiry}));
                        } else {
                            sb.append(formattedExpiry);
                        }
                    }
                } else if (data.hasExpiry()) {
                    sb.append(MessageBundle.format(decodeString(-756667110 - -(char) -27158,
                            -756667110 - -(char) -16912, (int) seed), new Object[0]));
                }
                String cause = data.getMessage();
                if ((cause != null) && (!cause.isEmpty())) {
                    boolean needsSeparator = !sb.isEmpty();
                    if (needsSeparator) {
                        sb.append(decodeString(-756667110 - -(char) -27157, -756667110 - -(char) -19505,
                                (int) seed));
                    }
                    sb.append(cause);
                    if (needsSeparator && !cause.endsWith(".")) {
                        sb.append(".");
                    }
                }
                Object[] textArgs = ReflectiveCalls.packArguments(sb.toString());
                Method wrapText = ReflectiveCalls.resolve(7739021114689010234L, seed);
                try {
                    return (List<String>) wrapText.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Renders a dialog which displays a problem with the license.
     * Allows the user to navigate to the product support page or decide
     * not to.
     *
     * @param descriptor    Product descriptor.
     * @param identifyTitle If true, use the product's custom name and the
     *                      product specific support URL from
     *                      ReportSettings#supportUrl(String).
     * @param useCustomLink Selects the texts of the dialog.
     * @return True if the first button was chosen.
     */
    @Override
    public boolean askAndBrowse(Descriptor descriptor, boolean identifyTitle, boolean useCustomLink) {
        Ref<Integer> result = new Ref<>();
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            long seed = 76575579023135L;
            String productName = getProductName(descriptor, identifyTitle);
            String message = identifyTitle
                    ? (MessageBundle.format((useCustomLink)
                            ? decodeString(-607116240 - 5367, -607116240 - -8434, (int) seed)
                            : decodeString(-607116240 - 5368, -607116240 - -12724, (int) seed), productName))
                    : (MessageBundle.format((useCustomLink)
                            ? decodeString(-607116240 - 5365, -607116240 - -12429, (int) seed)
                            : decodeString(-607116240 - 5366, -607116240 - 5360, (int) seed), productName));
            String linkText = (useCustomLink)
                    ? MessageBundle.format(decodeString(-607116240 - 5376, -607116240 - -8005, (int) seed), productName)
                    : MessageBundle.format(decodeString(-607116240 - 5373, 607116240 - 22845, (int) seed), productName);
            String[] buttonLabels = {
                    MessageBundle.format(decodeString(-607116240 - 5374, 607116240 - 9108, (int) seed), new Object[0]),
                    MessageBundle.format(decodeString(-607116240 - 5370, -607116240 - -17338, (int) seed),
                            new Object[0])
            };
            int dialogResult = Messages.showDialog(
                    JOptionPane.getRootFrame(),
                    linkText,
                    message,
                    buttonLabels,
                    0,
                    Messages.getErrorIcon());
            result.set(dialogResult);
        });
        if (result.get() == 1) {
            String url = identifyTitle ? context.supportUrl(descriptor.getProductId()) : context.supportUrl();
            BrowserUtil.browse(url);
        }
        return result.get() == 0;
    }

    /**
     * Renders a three-button dialog which displays a problem with the license.
     * The second button opens the default page of the product.
     *
     * @param descriptor    Product descriptor.
     * @param identifyTitle If true, use the product's custom name and the
     *                      product specific URL from
     *                      ReportSettings#defaultUrl(String).
     * @param useCustomLink Selects the texts of the dialog.
     * @return True if the first button was chosen.
     */
    @Override
    public boolean confirmAndBrowse(Descriptor descriptor, boolean identifyTitle, boolean useCustomLink) {
        Ref<Integer> result = new Ref<>();
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            long seed = 48487152123795L;
            String productName = getProductName(descriptor, identifyTitle);
            String message = (identifyTitle)
                    ? (MessageBundle.format((useCustomLink)
                            ? decodeString(-1266267270 - 29637, -1266267270 + -(char) -21044, (int) seed)
                            : decodeString(-1266267270 - 29638, -1266267270 + -(char) -16878, (int) seed),
                            productName))
                    : MessageBundle.format((useCustomLink)
                            ? decodeString(-1266267270 - 29635, -1266267270 + -(char) -16567, (int) seed)
                            : decodeString(-1266267270 - 29636, -1266267270 - 29614, (int) seed), productName);
            String linkText = (useCustomLink)
                    ? MessageBundle.format(decodeString(-1266267270 - 29633, -1266267270 + -(char) -18038,
                            (int) seed), productName)
                    : MessageBundle.format(decodeString(-1266267270 - 29634, -1266267270 + -(char) -19602,
                            (int) seed), productName);
            String buttonLinkLabel = MessageBundle.format(decodeString(-1266267270 - 29631, 1266267270 + 29448,
                    (int) seed), new Object[0]);
            String buttonRegisterLabel = MessageBundle.format(decodeString(-1266267270 - 29632,
                    -1266267270 + -(char) -29676, (int) seed), new Object[0]);
            String buttonExitLabel = MessageBundle.format(decodeString(-1266267270 - 29629, 1266267270 + 23627,
                    (int) seed), new Object[0]);
            String[] buttonLabels = new String[]{buttonLinkLabel, buttonRegisterLabel, buttonExitLabel};
            int dialogResult = Messages.showDialog(
                    JOptionPane.getRootFrame(),
                    linkText,
                    message,
                    buttonLabels,
                    0,
                    Messages.getErrorIcon());
            result.set(dialogResult);
            if (result.get() != 1) {
                return;
            }
            String url = identifyTitle ? context.defaultUrl(descriptor.getProductId()) : context.defaultUrl();
            BrowserUtil.browse(url);
        });
        return result.get() == 0;
    }

    /**
     * Shows a two-button dialog; the first button opens the support page.
     */
    @Override
    public void showChoiceDialog(Descriptor descriptor, boolean serverNotResponding, boolean identifyTitle) {
        long seed = 23912497907711L;
        String productName = getProductName(descriptor, serverNotResponding);
        String message = (serverNotResponding)
                ? (MessageBundle.format((identifyTitle)
                        ? decodeString(1879937010 + (char) -24621, 1879937010 + 31013, (int) seed)
                        : decodeString(1879937010 + (char) -24622, 1879937010 + (char) -28112, (int) seed),
                        productName))
                : MessageBundle.format((identifyTitle)
                        ? decodeString(1879937010 + (char) -24619, -1879937010 + -(char) -24429, (int) seed)
                        : decodeString(1879937010 + (char) -24620, 1879937010 + (char) -25691, (int) seed),
                        productName);
        String linkText = (serverNotResponding)
                ? MessageBundle.format((identifyTitle)
                        ? decodeString(1879937010 + (char) -24625, 1879937010 + (char) -9208, (int) seed)
                        : decodeString(1879937010 + (char) -24626, -1879937010 - 30334, (int) seed), productName)
                : MessageBundle.format((identifyTitle)
                        ? decodeString(1879937010 + (char) -24623, -1879937010 + -(char) -23529, (int) seed)
                        : decodeString(1879937010 + (char) -24624, 1879937010 + (char) -17948, (int) seed),
                        productName);
        String[] buttonLabels = {
                MessageBundle.format(decodeString(1879937010 + (char) -24597, -1879937010 + -(char) -10666,
                        (int) seed), new Object[0]),
                MessageBundle.format(decodeString(1879937010 + (char) -24598, -1879937010 + -(char) -11885,
                        (int) seed), new Object[0])
        };
        int firstButton = Messages.showDialog(
                JOptionPane.getRootFrame(),
                linkText,
                message,
                buttonLabels,
                0,
                Messages.getErrorIcon());
        if (firstButton == 0) {
            String url = serverNotResponding ? context.supportUrl(descriptor.getProductId()) : context.supportUrl();
            BrowserUtil.browse(url);
        }
    }

    /**
     * Builds the dialog title.
     *
     * @param descriptor    Product descriptor.
     * @param identifyTitle If true, the title includes the product name.
     * @return Title string.
     */
    @Override
    public String getProductTitle(Descriptor descriptor, boolean identifyTitle) {
        long seed = 101115083378324L;
        return identifyTitle
                ? MessageBundle.format(decodeString(1331671200 + 13844, 1331671200 + 8302, (int) seed),
                        getProductName(descriptor, false))
                : MessageBundle.format(decodeString(1331671200 + 13845, 1331671200 + 20075, (int) seed),
                        new Object[0]);
    }

    /**
     * Expiration dates need to be displayed in a known format.
     *
     * @param expiryDate Date to format.
     * @return The date in long English form.
     */
    private static String formatDate(Date expiryDate) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(expiryDate);
    }

    /**
     * Picks the support URL.
     *
     * @param descriptor    Product descriptor.
     * @param identifyTitle If true, use the product specific support URL.
     * @return The support URL.
     */
    @Override
    public String getSupportUrl(Descriptor descriptor, boolean identifyTitle) {
        return (identifyTitle) ? context.supportUrl(descriptor.getProductId()) : context.supportUrl();
    }

    /**
     * @return The settings that provide the support URLs.
     */
    @Override
    public ReportSettings getContext() {
        return context;
    }

    /**
     * Picks the product name shown in the dialogs.
     *
     * @param descriptor    Product descriptor.
     * @param identifyTitle If true, use the product's custom name from
     *                      Descriptor#getCustomName().
     * @return The custom name, or the IDE name; falls back to the custom name
     * when the chosen one is null.
     */
    private static String getProductName(Descriptor descriptor, boolean identifyTitle) {
        String productName = identifyTitle
                ? descriptor.getCustomName()
                : ApplicationNamesInfo.getInstance().getFullProductName();
        return (productName != null) ? productName : descriptor.getCustomName();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    // String table decoder
    private static final String[] strings;
    private static final String[] decodedStrings;

    static {
        String[] table = new String[36];
        int count = 0;
        String packed = "C\u0099f\u00c9\u001dqP\u00ce\u00e3\u008b\u00a3y\u0081\u0017\u00fd\u0084{gO\u001f\u0089\u00a87\u00ad\"V\u00b0L\u00f1\u00e5\u00b9]j\u00a0\u00c2\u0099\u0010\u00b43\u0096\u008f\u008c\u00ea}\u0090\u00fe\u0015\u0004e\u00af\u00f3\u00e1\u00c2\u00db\u00b6s\"U\u00cd\u00d3\u001d\u0082\u00ca^\u00a3\u001a<\u00b0g\u00ff\u00be/\u00d9\u00f0\u00d0\u0013\u00dcD\u00d5/\u008f\u00d1\u00c8\u00cb\u00cf\u008c\u00f6I\r\u0013\u001d\u0014\u00e2\u008c\u00a6@\u009c\u00fbs\u0096<\u0002\u0089U\u00da\u00a7\u009d\u00d2\u00fd\u00fd\u008a\u008bh\u0080\u00db\u00f5tdQ\u00ac\u0015M\u0099\u00a7\u00c9%qW\u00ce\u0003\u008b\u00b6h\u0018\n\u00a3\u00b0d\u00f2\u008c\u00b5\u00a0\u001arU@P\u00d9B\u00c8\u00a8\u00f0G\u00c8\u00f1\u00d79Z\u00d6[(o X|ov\u001a\u000f\u001a7K\u00e8\u0093\u00cc:j\u00a7\u00a4\u00a6B\u00cd\u0086\u00bep&\u001e%\u00c1\u00eaG}\u0001a\u00de8\u0018\u001d\u008a\u00ad\u00abd=\u007fG\u0006\u00ba\u0016N\u000c\u00ce!(4\u00f0\u0089\u00d9\u00e5\u00fe\u00a41\u0002iY\u0014\u001b\u00e4\u00efb\u00e8\u00f4\u00be\u00bct*\u0001\u0005\u00b0\u00f5#c>M\u00c6q\u000c\u0086\u00af\\\u000b\u009e\u00d9p\u0019\u00ad\u009e:\u0093\u0013\r\u0018-\u00fd\u00b0\u0007\u00a5\u00cf\u0012\u00fd6\u0014\u00c7\u0002E\u00d4]\u00c7\u008e\u000br\u007f\u00c2\u0011M\u009a\u001a|\u00e5\u008b\u00c8\u0016\u00fb\u00a0\u00cex/\u0002\u00d4I\u00ec\u00a5$\u0081\u00aa\u00e3\u001e\u00fcXX\u00d9\u008b\u00a9r\u000eI\u001e\u0098\u00af\u00e5\u00f8\u008d\u0016\u00c7NA\u00fc\u0006L\u0015MM\u0018\u00c5\u00f5\u00b5\u008f\u00bf\u0097vNB\u001cpY[8\u00e5z@\u00f9\r\u0016\u00f5s\u00d2\u0098W\"\u00e3\"\u00fd\u00f83\u00ca\u000e\u00066\u0098\u00bf\u000c\u00144\u00fe\u00d4\u00b0\u00e7\u008d\u0087^\u000cZ\u00b4\u0013\u00ef}\u001e\u001a\u00af\u0008\u0097E\u009f\u0013\u00f7\u00a6\u00edZ\u00c0\u00b7\u00ae{\u0097\u00ef\u00aa_\u00bd=\u00bc\u00e1[\u00c2E\riQ>\u00a4\u00bah\u00e1\u0080~\u0090\u0097\u00b0\u001a\u001e\u00bd\u0087;\u000ery\u00f2\u0001\u0010\u0003\u00b5@\u00070\u00f7D\u00b1\u00e2\u008a\u0082i\u00a4\u0006\u000e\u008fZ\u00de\u00a5\u00fc\u00d7\u001d\u0084\u00de\u001c%\u0096\u001cn\u00ad\u0083\u0096\u00c7\u00f2If)\u0093\u009e\u00baU\u0001\u00ebk)\u00f6\u00e2\u000c\u00dc\u0013\u0098\u0016pp\u0082\u00f0E\u00a6\u0014\u00fa\u00cc|.\u00aft\u00cd\u0099\u00fb|\u00153|^{\u0015\u00ac4\u0019x6\u00b7z\u00d8\u00018\u0097'C\u00dch\u00c4\u00b6PP\\K\u0018.\u00f7t\u0092x_>\u00e2\u00a1\u00da\u00835\u00cdg<27\u001e!\u0008\u000b\u0004\u008c\u00da\u0017\u0088\u0014\u00a0\u00ee\u00e2\u00d0m\u0013\u00cb\u00e4\u00ce\u00f2d\u009f\u0009-\u0086\u00e0\u00e3ui#\u00b9\u000fy\u007fw\u0096\u00f11\u008b[32\u00104E\u00e7\u008c\u0010Y\u00cfs\u0080q\u00f3\u009b\u001e$&B\u00a9\u00ec\u00a6(0\u000b}q\u00f7W\u00e1\u0009\u0089Kn\u00cb\u0018\u0014\u0014\u00ce3\u00b5\u0090\u00bb#~\u0000U\u00f0\u0013\u001d\u00f5B\u00ce|\u00a6$\u00fb\u0013#\u00fe\u00d5\u00b3L{\u00b8fsV\u009es\u00c7\u00e4\u00edN\u00b3>\u00a4\u0014-r\u00fd7\u00a0\u0005\u00a1\u00ca}\u00e6\u00bf\u00deg\u0092\u00c2\u001c{4O7";
        int packedLength = packed.length();
        char chunkLength = '<';
        int offset = -1;
        int key = 65;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int keyChar;
                switch (pos % 7) {
                    case 0:
                        keyChar = 107;
                        break;
                    case 1:
                        keyChar = 39;
                        break;
                    case 2:
                        keyChar = 6;
                        break;
                    case 3:
                        keyChar = 91;
                        break;
                    case 4:
                        keyChar = 35;
                        break;
                    case 5:
                        keyChar = 117;
                        break;
                    default:
                        keyChar = 20;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ keyChar));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "\u0010\u00a0\u00a2i\u00b31V>\u00bbM\u000baI\u0088\u00dfN\u0005\"\u00ef3vDX1F\u00c7\u0090N\u0011[i\u00f6\u00c2\u00da\u00f1\u00ff\u001a\u0099\u0003\u00baWnh\n\u00ee\u00ec\r\u00e2\u009c\u00fc\u00eex\u00c1/ \u0094\u008e\u00ee\u0019\u00f5\u000b\u00b2 \u00cb\u00eb}\u00d4\u000b\u00be\u0007\u0097i";
            packedLength = packed.length();
            chunkLength = '\u001c';
            offset = -1;
            key = 27;
            secondBlock = true;
        }
        strings = table;
        decodedStrings = new String[36];
    }

    @SuppressWarnings("fallthrough")
    private static String decodeString(int idx, int pos, int seed) {
        int mask = (idx ^ seed ^ 0xffffa832) & 0xffff;
        if (decodedStrings[mask] == null) {
            int charToKeep = 0;
            char[] chars = strings[mask].toCharArray();
            switch (chars[0] & 0xff) {
                case 0:
                    charToKeep = 247;
                    break;
                case 1:
                    charToKeep = 191;
                    break;
                case 2:
                    charToKeep = 104;
                    break;
                case 3:
                    charToKeep = 204;
                    break;
                case 4:
                    charToKeep = 250;
                    break;
                case 5:
                    charToKeep = 17;
                    break;
                case 6:
                    charToKeep = 30;
                    break;
                case 7:
                    charToKeep = 190;
                    break;
                case 8:
                    charToKeep = 188;
                    break;
                case 9:
                    charToKeep = 40;
                    break;
                case 10:
                    charToKeep = 47;
                    break;
                case 11:
                    charToKeep = 240;
                    break;
                case 12:
                    charToKeep = 169;
                    break;
                case 13:
                    charToKeep = 3;
                    break;
                case 14:
                    charToKeep = 170;
                    break;
                case 15:
                    charToKeep = 52;
                    break;
                case 16:
                    charToKeep = 245;
                    break;
                case 17:
                    charToKeep = 87;
                    break;
                case 18:
                    charToKeep = 206;
                    break;
                case 19:
                    charToKeep = 201;
                    break;
                case 20:
                    charToKeep = 213;
                    break;
                case 21:
                    charToKeep = 21;
                    break;
                case 22:
                    charToKeep = 20;
                    break;
                case 23:
                    charToKeep = 184;
                    break;
                case 24:
                    charToKeep = 164;
                    break;
                case 25:
                    charToKeep = 105;
                    break;
                case 26:
                    charToKeep = 57;
                    break;
                case 27:
                    charToKeep = 234;
                    break;
                case 28:
                    charToKeep = 94;
                    break;
                case 29:
                    charToKeep = 68;
                    break;
                case 30:
                    charToKeep = 28;
                    break;
                case 31:
                    charToKeep = 12;
                    break;
                case 32:
                    charToKeep = 235;
                    break;
                case 33:
                    charToKeep = 131;
                    break;
                case 34:
                    charToKeep = 126;
                    break;
                case 35:
                    charToKeep = 85;
                    break;
                case 36:
                    charToKeep = 160;
                    break;
                case 37:
                    charToKeep = 8;
                    break;
                case 38:
                    charToKeep = 215;
                    break;
                case 39:
                    charToKeep = 49;
                    break;
                case 40:
                    charToKeep = 146;
                    break;
                case 41:
                    charToKeep = 189;
                    break;
                case 42:
                    charToKeep = 36;
                    break;
                case 43:
                    charToKeep = 58;
                    break;
                case 44:
                    charToKeep = 249;
                    break;
                case 45:
                    charToKeep = 111;
                    break;
                case 46:
                    charToKeep = 202;
                    break;
                case 47:
                    charToKeep = 176;
                    break;
                case 48:
                    charToKeep = 88;
                    break;
                case 49:
                    charToKeep = 163;
                    break;
                case 50:
                    charToKeep = 182;
                    break;
                case 51:
                    charToKeep = 1;
                    break;
                case 52:
                    charToKeep = 186;
                    break;
                case 53:
                    charToKeep = 155;
                    break;
                case 54:
                    charToKeep = 125;
                    break;
                case 55:
                    charToKeep = 243;
                    break;
                case 56:
                    charToKeep = 95;
                    break;
                case 57:
                    charToKeep = 119;
                    break;
                case 58:
                    charToKeep = 15;
                    break;
                case 59:
                    charToKeep = 252;
                    break;
                case 60:
                    charToKeep = 216;
                    break;
                case 61:
                    charToKeep = 112;
                    break;
                case 62:
                    charToKeep = 23;
                    break;
                case 63:
                    charToKeep = 26;
                    break;
                case 64:
                    charToKeep = 61;
                    break;
                case 65:
                    charToKeep = 63;
                    break;
                case 66:
                    charToKeep = 65;
                    break;
                case 67:
                    charToKeep = 108;
                    break;
                case 68:
                    charToKeep = 253;
                    break;
                case 69:
                    charToKeep = 69;
                    break;
                case 70:
                    charToKeep = 210;
                    break;
                case 71:
                    charToKeep = 66;
                    break;
                case 72:
                    charToKeep = 54;
                    break;
                case 73:
                    charToKeep = 51;
                    break;
                case 74:
                    charToKeep = 212;
                    break;
                case 75:
                    charToKeep = 64;
                    break;
                case 76:
                    charToKeep = 115;
                    break;
                case 77:
                    charToKeep = 139;
                    break;
                case 78:
                    charToKeep = 93;
                    break;
                case 79:
                    charToKeep = 187;
                    break;
                case 80:
                    charToKeep = 101;
                    break;
                case 81:
                    charToKeep = 205;
                    break;
                case 82:
                    charToKeep = 19;
                    break;
                case 83:
                    charToKeep = 236;
                    break;
                case 84:
                    charToKeep = 158;
                    break;
                case 85:
                    charToKeep = 98;
                    break;
                case 86:
                    charToKeep = 248;
                    break;
                case 87:
                    charToKeep = 13;
                    break;
                case 88:
                    charToKeep = 60;
                    break;
                case 89:
                    charToKeep = 211;
                    break;
                case 90:
                    charToKeep = 116;
                    break;
                case 91:
                    charToKeep = 35;
                    break;
                case 92:
                    charToKeep = 6;
                    break;
                case 93:
                    charToKeep = 195;
                    break;
                case 94:
                    charToKeep = 134;
                    break;
                case 95:
                    charToKeep = 81;
                    break;
                case 96:
                    charToKeep = 136;
                    break;
                case 97:
                    charToKeep = 219;
                    break;
                case 98:
                    charToKeep = 124;
                    break;
                case 99:
                    charToKeep = 97;
                    break;
                case 100:
                    charToKeep = 10;
                    break;
                case 101:
                    charToKeep = 86;
                    break;
                case 102:
                    charToKeep = 154;
                    break;
                case 103:
                    charToKeep = 254;
                    break;
                case 104:
                    charToKeep = 53;
                    break;
                case 105:
                    charToKeep = 18;
                    break;
                case 106:
                    charToKeep = 103;
                    break;
                case 107:
                    charToKeep = 31;
                    break;
                case 108:
                    charToKeep = 220;
                    break;
                case 109:
                    charToKeep = 46;
                    break;
                case 110:
                    charToKeep = 55;
                    break;
                case 111:
                    charToKeep = 91;
                    break;
                case 112:
                    charToKeep = 114;
                    break;
                case 113:
                    charToKeep = 251;
                    break;
                case 114:
                    charToKeep = 221;
                    break;
                case 115:
                    charToKeep = 228;
                    break;
                case 116:
                    charToKeep = 199;
                    break;
                case 117:
                    charToKeep = 177;
                    break;
                case 118:
                    charToKeep = 207;
                    break;
                case 119:
                    charToKeep = 142;
                    break;
                case 120:
                    charToKeep = 178;
                    break;
                case 121:
                    charToKeep = 38;
                    break;
                case 122:
                    charToKeep = 29;
                    break;
                case 123:
                    charToKeep = 77;
                    break;
                case 124:
                    charToKeep = 167;
                    break;
                case 125:
                    charToKeep = 84;
                    break;
                case 126:
                    charToKeep = 225;
                    break;
                case 127:
                    charToKeep = 150;
                    break;
                case 128:
                    charToKeep = 100;
                    break;
                case 129:
                    charToKeep = 173;
                    break;
                case 130:
                    charToKeep = 151;
                    break;
                case 131:
                    charToKeep = 209;
                    break;
                case 132:
                    charToKeep = 117;
                    break;
                case 133:
                    charToKeep = 141;
                    break;
                case 134:
                    charToKeep = 109;
                    break;
                case 135:
                    charToKeep = 16;
                    break;
                case 136:
                    charToKeep = 147;
                    break;
                case 137:
                    charToKeep = 70;
                    break;
                case 138:
                    charToKeep = 145;
                    break;
                case 139:
                    charToKeep = 231;
                    break;
                case 140:
                    charToKeep = 233;
                    break;
                case 141:
                    charToKeep = 130;
                    break;
                case 142:
                    charToKeep = 232;
                    break;
                case 143:
                    charToKeep = 144;
                    break;
                case 144:
                    charToKeep = 227;
                    break;
                case 145:
                    charToKeep = 180;
                    break;
                case 146:
                    charToKeep = 123;
                    break;
                case 147:
                    charToKeep = 14;
                    break;
                case 148:
                    charToKeep = 133;
                    break;
                case 149:
                    charToKeep = 214;
                    break;
                case 150:
                    charToKeep = 44;
                    break;
                case 151:
                    charToKeep = 90;
                    break;
                case 152:
                    charToKeep = 79;
                    break;
                case 153:
                    charToKeep = 241;
                    break;
                case 154:
                    charToKeep = 121;
                    break;
                case 155:
                    charToKeep = 132;
                    break;
                case 156:
                    charToKeep = 197;
                    break;
                case 157:
                    charToKeep = 7;
                    break;
                case 158:
                    charToKeep = 72;
                    break;
                case 159:
                    charToKeep = 76;
                    break;
                case 160:
                    charToKeep = 92;
                    break;
                case 161:
                    charToKeep = 118;
                    break;
                case 162:
                    charToKeep = 208;
                    break;
                case 163:
                    charToKeep = 62;
                    break;
                case 164:
                    charToKeep = 24;
                    break;
                case 165:
                    charToKeep = 148;
                    break;
                case 166:
                    charToKeep = 203;
                    break;
                case 167:
                    charToKeep = 83;
                    break;
                case 168:
                    charToKeep = 218;
                    break;
                case 169:
                    charToKeep = 78;
                    break;
                case 170:
                    charToKeep = 159;
                    break;
                case 171:
                    charToKeep = 113;
                    break;
                case 172:
                    charToKeep = 5;
                    break;
                case 173:
                    charToKeep = 226;
                    break;
                case 174:
                    charToKeep = 33;
                    break;
                case 175:
                    charToKeep = 82;
                    break;
                case 176:
                    charToKeep = 168;
                    break;
                case 177:
                    charToKeep = 39;
                    break;
                case 178:
                    charToKeep = 37;
                    break;
                case 179:
                    charToKeep = 174;
                    break;
                case 180:
                    charToKeep = 43;
                    break;
                case 181:
                    charToKeep = 193;
                    break;
                case 182:
                    charToKeep = 45;
                    break;
                case 183:
                    charToKeep = 217;
                    break;
                case 184:
                    charToKeep = 80;
                    break;
                case 185:
                    charToKeep = 32;
                    break;
                case 186:
                    charToKeep = 183;
                    break;
                case 187:
                    charToKeep = 153;
                    break;
                case 188:
                    charToKeep = 67;
                    break;
                case 189:
                    charToKeep = 22;
                    break;
                case 190:
                    charToKeep = 135;
                    break;
                case 191:
                    charToKeep = 229;
                    break;
                case 192:
                    charToKeep = 25;
                    break;
                case 193:
                    charToKeep = 166;
                    break;
                case 194:
                    charToKeep = 89;
                    break;
                case 195:
                    charToKeep = 192;
                    break;
                case 196:
                    charToKeep = 244;
                    break;
                case 197:
                    charToKeep = 162;
                    break;
                case 198:
                    charToKeep = 196;
                    break;
                case 199:
                    charToKeep = 165;
                    break;
                case 200:
                    charToKeep = 179;
                    break;
                case 201:
                    charToKeep = 11;
                    break;
                case 202:
                    charToKeep = 106;
                    break;
                case 203:
                    charToKeep = 230;
                    break;
                case 204:
                    charToKeep = 48;
                    break;
                case 205:
                    charToKeep = 127;
                    break;
                case 206:
                    charToKeep = 128;
                    break;
                case 207:
                    charToKeep = 34;
                    break;
                case 208:
                    charToKeep = 149;
                    break;
                case 209:
                    charToKeep = 73;
                    break;
                case 210:
                    charToKeep = 143;
                    break;
                case 211:
                    charToKeep = 96;
                    break;
                case 212:
                    charToKeep = 223;
                    break;
                case 213:
                    charToKeep = 239;
                    break;
                case 214:
                    charToKeep = 74;
                    break;
                case 215:
                    charToKeep = 110;
                    break;
                case 216:
                    charToKeep = 175;
                    break;
                case 217:
                    charToKeep = 198;
                    break;
                case 218:
                    charToKeep = 140;
                    break;
                case 219:
                    charToKeep = 2;
                    break;
                case 220:
                    charToKeep = 56;
                    break;
                case 221:
                    charToKeep = 237;
                    break;
                case 222:
                    charToKeep = 138;
                    break;
                case 223:
                    charToKeep = 107;
                    break;
                case 224:
                    charToKeep = 50;
                    break;
                case 225:
                    charToKeep = 172;
                    break;
                case 226:
                    charToKeep = 156;
                    break;
                case 227:
                    charToKeep = 137;
                    break;
                case 228:
                    charToKeep = 242;
                    break;
                case 229:
                    charToKeep = 41;
                    break;
                case 230:
                    charToKeep = 171;
                    break;
                case 231:
                    charToKeep = 59;
                    break;
                case 232:
                    charToKeep = 255;
                    break;
                case 233:
                    charToKeep = 129;
                    break;
                case 234:
                    charToKeep = 27;
                    break;
                case 235:
                    charToKeep = 152;
                    break;
                case 236:
                    charToKeep = 102;
                    break;
                case 237:
                    charToKeep = 71;
                    break;
                case 238:
                    charToKeep = 75;
                    break;
                case 239:
                    charToKeep = 4;
                    break;
                case 240:
                    charToKeep = 42;
                    break;
                case 241:
                    charToKeep = 238;
                    break;
                case 242:
                    charToKeep = 181;
                    break;
                case 243:
                    charToKeep = 246;
                    break;
                case 244:
                    charToKeep = 161;
                    break;
                case 245:
                    charToKeep = 200;
                    break;
                case 246:
                    charToKeep = 0;
                    break;
                case 247:
                    charToKeep = 157;
                    break;
                case 248:
                    charToKeep = 185;
                    break;
                case 249:
                    charToKeep = 194;
                    break;
                case 250:
                    charToKeep = 99;
                    break;
                case 251:
                    charToKeep = 222;
                    break;
                case 252:
                    charToKeep = 224;
                    break;
                case 253:
                    charToKeep = 120;
                    break;
                case 254:
                    charToKeep = 9;
                    break;
                default:
                    charToKeep = 122;
            }
            int bitMask = pos ^ seed;
            int key1 = (bitMask & 0xff) - charToKeep;
            if (key1 < 0) {
                key1 += 256;
            }
            int key2 = ((bitMask & 0xffff) >>> 8) - charToKeep;
            if (key2 < 0) {
                key2 += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ key1);
                    key1 = ((key1 >>> 3) | (key1 << 5)) & 0xff;
                    key1 ^= (int) chars[i] & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ key2);
                    key2 = ((key2 >>> 3) | (key2 << 5)) & 0xff;
                    key2 ^= (int) chars[i] & 0xff;
                }
            }
            decodedStrings[mask] = new String(chars).intern();
        }
        return decodedStrings[mask];
    }
}
