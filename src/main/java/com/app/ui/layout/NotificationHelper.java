package com.app.ui.layout;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.dralafen.file.Notification2;
import com.dralafen.file.NotificationLevel;
import com.app.ui.common.model.Reflection;
import com.dralafen.file.ActionEntry;
import com.jetbrains.http.O;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Utility methods for showing notifications and for running work once the application is available.
 */
public final class NotificationHelper {

    /**
     * Replaces the forward and backward focus traversal keys of a text area with a single key stroke each.
     *
     * @param area text area to configure
     * @param keyHigh upper part of the string table key
     * @param keyMiddle middle part of the string table key
     * @param keyLow lower part of the string table key
     */
    public static void setTraversalKeys(JTextArea area, int keyHigh, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.singleton(
                KeyStroke.getKeyStroke(decode(-110360940 + -(char) -17175, 110360940 + (char) -6787, (int) key))));
        area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.singleton(
                KeyStroke.getKeyStroke(decode(-110360940 + -(char) -17174, -110360940 + -(char) -18229, (int) key))));
    }

    /**
     * Displays a notification using the IntelliJ notification system.
     *
     * <p>If the content is XML describing a notification, the parsed title, content, level and
     * actions are shown; otherwise the provided title and content are used as-is.</p>
     *
     * @param title notification title
     * @param content notification content (may be XML or plain text)
     * @param type notification type used when the content does not specify a level
     * @param key key for the encoded string table
     */
    public static void showNotification(@NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content,
                                      NotificationType type,
                                      long key) {
        // Attempt to parse XML content - returns null if content is plain text
        Notification2 parsed = parseNotification(key ^ 0x37b5dd7fa3e9L, title, content);
        if (parsed == null) {
            // Content is plain text: use original values as-is
            showNotificationWithActions(title, content, type, notification -> notification);
            return;
        }

        // Content is XML: use parsed values
        NotificationLevel level = parsed.getLevel();
        String finalTitle = parsed.getTitle();
        String finalContent = parsed.getContent();
        NotificationType finalType = level != null ? level.getType() : type;

        // Display notification
        showNotificationWithActions(finalTitle, finalContent, finalType,
            notification -> {
                for (ActionEntry action : parsed.getActions()) {
                    notification.addAction(NotificationAction.createSimple(
                        () -> action.getText(),
                        () -> BrowserUtil.browse(action.getUrl())
                    ));
                }
                return notification;
            });
    }

    /**
     * Parses notification XML; returns null if the content is not a notification document.
     */
    private static Notification2 parseNotification(long key, @NlsContexts.NotificationTitle String title, String content) {
        try {
            Element root = JDOMUtil.load(content);
            if (decode(304737750 - 26150, -304737750 - -17501, (int) key).equals(root.getName())) {
                Namespace namespace = root.getNamespace();

                String parsedContent = root.getChildText(decode(304737750 - 26149, 304737750 - 6857, (int) key), namespace);
                if (parsedContent == null) {
                    return null;
                }
                String parsedTitle = root.getChildText(decode(304737750 - 26144, 304737750 + 54, (int) key), namespace);

                String typeStr = root.getChildText(decode(304737750 - 26143, 304737750 - 22429, (int) key), namespace);
                NotificationLevel level;
                if (decode(304737750 - 26146, -304737750 - -16317, (int) key).equals(typeStr)) {
                    level = NotificationLevel.ERR;
                } else if (decode(304737750 - 26145, 304737750 - 1859, (int) key).equals(typeStr)) {
                    level = NotificationLevel.WARN;
                } else if (decode(304737750 - 26140, 304737750 - 3709, (int) key).equals(typeStr)) {
                    level = NotificationLevel.INFO;
                } else {
                    level = null;
                }

                List<ActionEntry> actions;
                Element actionsElement = root.getChild(decode(304737750 - 26139, 304737750 - 9082, (int) key), namespace);
                if (actionsElement != null) {
                    actions = new ArrayList<>();
                    for (Element actionElement : (List<Element>) actionsElement.getChildren(decode(304737750 - 26142, 304737750 - 4354, (int) key), namespace)) {
                        String actionText = actionElement.getChildText(decode(304737750 - 26141, 304737750 - 18390, (int) key), namespace);
                        if (actionText == null) {
                            continue;
                        }
                        String actionUrl = actionElement.getChildText(decode(304737750 - 26136, -304737750 - -26305, (int) key), namespace);
                        if (actionUrl != null) {
                            actions.add(new LinkAction(actionText, actionUrl));
                        }
                    }
                } else {
                    actions = Collections.emptyList();
                }

                return new ParsedNotification(level, parsedTitle, title, parsedContent, actions);
            }
            return null;
        } catch (Throwable e) {
            // Not XML or parsing failed
            return null;
        }
    }

    /**
     * Displays a notification with custom actions.
     *
     * @param title notification title
     * @param content notification content (used as-is, no XML parsing)
     * @param type notification type
     * @param actionConfigurator callback to configure actions on the notification
     */
    public static void showNotificationWithActions(@NlsContexts.NotificationTitle String title,
                                                   @NlsContexts.NotificationContent String content,
                                                   NotificationType type,
                                                   Function<? super Notification, ? extends Notification> actionConfigurator) {
        dispatchCallback(application -> {
            long key = 9779333434284L;
            String groupId = decode(-307097010 - -19995, 307097010 + 158, (int) key);
            NotificationsConfiguration.getNotificationsConfiguration()
                .register(decode(-307097010 - -19996, -307097010 - -27076, (int) key),
                         NotificationDisplayType.STICKY_BALLOON);

            NotificationPayload payload = new NotificationPayload(
                decode(-307097010 - -19996, -307097010 - -27076, (int) key),
                title,
                content,
                type,
                groupId
            );

            Notification note = actionConfigurator.apply(payload);
            Notifications.Bus.notify(note);
        });
    }

    /**
     * Runs a consumer once the application is available.
     *
     * @param consumer consumer to run
     * @param fallback runnable passed along with the consumer
     */
    public static void runWhenReady(Consumer<? super Account> consumer,
                                   Runnable fallback) {
        dispatchCallback(new ConsumerRunnable(consumer, fallback));
    }

    /**
     * Dispatches an application callback on the event dispatch thread.
     *
     * <p>This method handles:</p>
     * <ul>
     * <li>Waiting for app to start if not yet started</li>
     * <li>Handling disposed applications</li>
     * </ul>
     *
     * @param callback callback to execute with the application
     */
    public static void dispatchCallback(@NotNull final AppCallback callback) {
        SwingUtilities.invokeLater(() -> {
            Application app = ApplicationManager.getApplication();
            if (app == null || !LoadingState.APP_STARTED.isOccurred()) {
                // Wait for app to be ready
                AppExecutorUtil.getAppScheduledExecutorService()
                    .schedule(() -> dispatchCallback(callback),
                             3000, TimeUnit.MILLISECONDS);
                return;
            }

            if (app.isDisposed()) {
                callback.onDisposed();
                return;
            }

            callback.onReady(app);
        });
    }

    /**
     * Executes a runnable on the application executor.
     * If the application is not ready, waits and retries.
     *
     * @param task task to execute
     * @param key key for the encoded string table
     */
    public static void executeAsync(@NotNull final Runnable task,
                                   long key) {
        if (!LoadingState.APP_STARTED.isOccurred() ||
            ApplicationManager.getApplication() == null) {
            // Wait for app and retry
            AppExecutorUtil.getAppScheduledExecutorService()
                .schedule(() -> executeAsync(task,
                                   0x4989fdf22076L ^ 0x6a37cbb83acdL),
                         3000, TimeUnit.MILLISECONDS);
            return;
        }

        AppExecutorUtil.getAppExecutorService().execute(task);
    }

    /**
     * Runs a task when the application lifecycle listener is notified.
     * If the application is already disposed, the task runs immediately.
     *
     * @param task task to run
     * @param key key for the encoded string table
     */
    public static void runWhenAppStarted(@NotNull Runnable task,
                                        long key) {
        if (!LoadingState.APP_STARTED.isOccurred() || ApplicationManager.getApplication() == null) {
            // Retry after delay
            AppExecutorUtil.getAppScheduledExecutorService()
                .schedule(() -> runWhenAppStarted(
                               task, 0x4196d5bf4e4dL ^ 0x14dae9a2a93dL),
                         3000, TimeUnit.MILLISECONDS);
            return;
        }

        Application app = ApplicationManager.getApplication();
        if (app.isDisposed()) {
            task.run();
            return;
        }

        AppLifecycleListener listener = new StartupListener(task);
        app.getMessageBus().connect()
            .subscribe(AppLifecycleListener.TOPIC, listener);
    }

    /**
     * Runs the task on the event dispatch thread unless a modal context is active.
     *
     * @param key key for the encoded string table
     * @param task task to run if non-modal
     * @return true if task was executed, false if in modal context
     */
    public static boolean runIfNonModal(long key, final Runnable task) {
        final O nonModal = new O<>(Boolean.TRUE);

        EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
            @Override
            public void run() {
                Application app = ApplicationManager.getApplication();
                if (app == null || !ModalityState.current().dominates(ModalityState.nonModal())) {
                    task.run();
                    return;
                }

                // A modal context is active: record that the task was skipped
                try {
                    Object[] setterArgs = Reflection.arguments(Boolean.FALSE);
                    Method setter = Reflection.findMethod(3179338004181068419L, 43907335531610L);
                    try {
                        setter.invoke(nonModal, setterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
        });

        try {
            Object[] getterArgs = Reflection.emptyArguments();
            Method getter = Reflection.findMethod(-2133181686179447541L, key);
            Object value;
            try {
                value = getter.invoke(nonModal, getterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Boolean) value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void setState(int[] state) {
        NotificationHelper.state = state;
    }

    public static int[] getState() {
        return state;
    }

    static {
        String[] table = new String[21];
        int count = 0;
        String encoded = "#\u00b1\u0013'\u00caUu\u00d8\u00a0\u0012\u00d6\u0011:\u00c6_\u0085\u00c9\u00f3\u00e6\u00b3uUJ\u00c0\u00f9\u00a4\u0018C\u00f3\u000cP4\u00b13\u00b8\u0082\u008b\u00ee\u00b8\u0095\u00dc\u008a\u0007\u00c9\u009f4[R6\u00a2\u0005 \u008b\u00e6\u0007Q\u0004\u00f6\u00008m\u0005\u00c9\u001c\u00ea\u008a\u0005\u0007L\u0099\nJ\u0002I2\u0004?\n\u00ad\u00d7\u0007=\u001d\u00f2\u009b\u00d9\u0090\u009f\u0006\u00a1\u0007a\u00d8\u00ab\u00f8\u0004\u00d4\u0097t\u0011\u0003cK\u00b7\u0010\u00fc\u00d1\u008d\u00d8\u00de`\u00c6\u00aa\u00be\u0003\u000b\u00f0\u0089*\u00001";
        int encodedLength = encoded.length();
        char segmentLength = '\u000b';
        int offset = -1;
        setState(null);
        // Two blocks of length-prefixed segments, each masked with its own key
        int blockKey = 113;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int i = 0;
            do {
                int salt;
                switch (i % 7) {
                    case 0:
                        salt = 2;
                        break;
                    case 1:
                        salt = 32;
                        break;
                    case 2:
                        salt = 115;
                        break;
                    case 3:
                        salt = 5;
                        break;
                    case 4:
                        salt = 35;
                        break;
                    case 5:
                        salt = 54;
                        break;
                    default:
                        salt = 110;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (blockKey ^ salt));
                i++;
            } while (i < chars.length);
            table[count++] = new String(chars).intern();
            offset += segmentLength;
            if (offset < encodedLength) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "]#\u00e5\u009fK\u0014~\u00b2^\u00f5\u00c6\u00c3\u0009\u0084\u00f7\u0083m\u008e\u00ae\u00b6\u00f5P\u00b5\u00cc-UT\u0006'\u00be1\u00d7\u0096\u00ff\u0008f\u00c1\u00c6\u0004";
            encodedLength = encoded.length();
            segmentLength = '\'';
            offset = -1;
            blockKey = 117;
            lastBlock = true;
        }
        encodedStrings = table;
        decodedStrings = new String[21];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Decodes an entry of the encoded string table and caches the result.
     */
    private static String decode(final int offset, final int seed, final int mask) {
        int index = (offset ^ mask ^ 0x6bc8) & 0xffff;
        if (decodedStrings[index] == null) {
            int offsetKey = 0;
            String encoded = encodedStrings[index];
            char[] chars = encoded.toCharArray();

            switch (chars[0] & 255) {
            case 0:
                offsetKey = 12;
                break;
            case 1:
                offsetKey = 197;
                break;
            case 2:
                offsetKey = 2;
                break;
            case 3:
                offsetKey = 193;
                break;
            case 4:
                offsetKey = 137;
                break;
            case 5:
                offsetKey = 63;
                break;
            case 6:
                offsetKey = 130;
                break;
            case 7:
                offsetKey = 165;
                break;
            case 8:
                offsetKey = 36;
                break;
            case 9:
                offsetKey = 148;
                break;
            case 10:
                offsetKey = 47;
                break;
            case 11:
                offsetKey = 219;
                break;
            case 12:
                offsetKey = 3;
                break;
            case 13:
                offsetKey = 99;
                break;
            case 14:
                offsetKey = 120;
                break;
            case 15:
                offsetKey = 33;
                break;
            case 16:
                offsetKey = 44;
                break;
            case 17:
                offsetKey = 109;
                break;
            case 18:
                offsetKey = 209;
                break;
            case 19:
                offsetKey = 131;
                break;
            case 20:
                offsetKey = 210;
                break;
            case 21:
                offsetKey = 207;
                break;
            case 22:
                offsetKey = 239;
                break;
            case 23:
                offsetKey = 37;
                break;
            case 24:
                offsetKey = 107;
                break;
            case 25:
                offsetKey = 194;
                break;
            case 26:
                offsetKey = 151;
                break;
            case 27:
                offsetKey = 85;
                break;
            case 28:
                offsetKey = 94;
                break;
            case 29:
                offsetKey = 116;
                break;
            case 30:
                offsetKey = 214;
                break;
            case 31:
                offsetKey = 24;
                break;
            case 32:
                offsetKey = 101;
                break;
            case 33:
                offsetKey = 154;
                break;
            case 34:
                offsetKey = 185;
                break;
            case 35:
                offsetKey = 176;
                break;
            case 36:
                offsetKey = 91;
                break;
            case 37:
                offsetKey = 238;
                break;
            case 38:
                offsetKey = 56;
                break;
            case 39:
                offsetKey = 178;
                break;
            case 40:
                offsetKey = 196;
                break;
            case 41:
                offsetKey = 139;
                break;
            case 42:
                offsetKey = 88;
                break;
            case 43:
                offsetKey = 166;
                break;
            case 44:
                offsetKey = 150;
                break;
            case 45:
                offsetKey = 208;
                break;
            case 46:
                offsetKey = 252;
                break;
            case 47:
                offsetKey = 179;
                break;
            case 48:
                offsetKey = 69;
                break;
            case 49:
                offsetKey = 17;
                break;
            case 50:
                offsetKey = 20;
                break;
            case 51:
                offsetKey = 199;
                break;
            case 52:
                offsetKey = 43;
                break;
            case 53:
                offsetKey = 50;
                break;
            case 54:
                offsetKey = 46;
                break;
            case 55:
                offsetKey = 57;
                break;
            case 56:
                offsetKey = 60;
                break;
            case 57:
                offsetKey = 195;
                break;
            case 58:
                offsetKey = 92;
                break;
            case 59:
                offsetKey = 222;
                break;
            case 60:
                offsetKey = 183;
                break;
            case 61:
                offsetKey = 29;
                break;
            case 62:
                offsetKey = 42;
                break;
            case 63:
                offsetKey = 129;
                break;
            case 64:
                offsetKey = 248;
                break;
            case 65:
                offsetKey = 117;
                break;
            case 66:
                offsetKey = 87;
                break;
            case 67:
                offsetKey = 21;
                break;
            case 68:
                offsetKey = 45;
                break;
            case 69:
                offsetKey = 26;
                break;
            case 70:
                offsetKey = 127;
                break;
            case 71:
                offsetKey = 240;
                break;
            case 72:
                offsetKey = 162;
                break;
            case 73:
                offsetKey = 112;
                break;
            case 74:
                offsetKey = 228;
                break;
            case 75:
                offsetKey = 232;
                break;
            case 76:
                offsetKey = 30;
                break;
            case 77:
                offsetKey = 108;
                break;
            case 78:
                offsetKey = 247;
                break;
            case 79:
                offsetKey = 5;
                break;
            case 80:
                offsetKey = 106;
                break;
            case 81:
                offsetKey = 93;
                break;
            case 82:
                offsetKey = 113;
                break;
            case 83:
                offsetKey = 79;
                break;
            case 84:
                offsetKey = 204;
                break;
            case 85:
                offsetKey = 115;
                break;
            case 86:
                offsetKey = 13;
                break;
            case 87:
                offsetKey = 34;
                break;
            case 88:
                offsetKey = 192;
                break;
            case 89:
                offsetKey = 32;
                break;
            case 90:
                offsetKey = 6;
                break;
            case 91:
                offsetKey = 180;
                break;
            case 92:
                offsetKey = 55;
                break;
            case 93:
                offsetKey = 243;
                break;
            case 94:
                offsetKey = 246;
                break;
            case 95:
                offsetKey = 75;
                break;
            case 96:
                offsetKey = 105;
                break;
            case 97:
                offsetKey = 160;
                break;
            case 98:
                offsetKey = 104;
                break;
            case 99:
                offsetKey = 125;
                break;
            case 100:
                offsetKey = 249;
                break;
            case 101:
                offsetKey = 138;
                break;
            case 102:
                offsetKey = 156;
                break;
            case 103:
                offsetKey = 174;
                break;
            case 104:
                offsetKey = 61;
                break;
            case 105:
                offsetKey = 225;
                break;
            case 106:
                offsetKey = 254;
                break;
            case 107:
                offsetKey = 198;
                break;
            case 108:
                offsetKey = 231;
                break;
            case 109:
                offsetKey = 164;
                break;
            case 110:
                offsetKey = 123;
                break;
            case 111:
                offsetKey = 100;
                break;
            case 112:
                offsetKey = 173;
                break;
            case 113:
                offsetKey = 126;
                break;
            case 114:
                offsetKey = 190;
                break;
            case 115:
                offsetKey = 229;
                break;
            case 116:
                offsetKey = 48;
                break;
            case 117:
                offsetKey = 133;
                break;
            case 118:
                offsetKey = 89;
                break;
            case 119:
                offsetKey = 212;
                break;
            case 120:
                offsetKey = 31;
                break;
            case 121:
                offsetKey = 1;
                break;
            case 122:
                offsetKey = 136;
                break;
            case 123:
                offsetKey = 213;
                break;
            case 124:
                offsetKey = 146;
                break;
            case 125:
                offsetKey = 147;
                break;
            case 126:
                offsetKey = 242;
                break;
            case 127:
                offsetKey = 110;
                break;
            case 128:
                offsetKey = 76;
                break;
            case 129:
                offsetKey = 201;
                break;
            case 130:
                offsetKey = 253;
                break;
            case 131:
                offsetKey = 86;
                break;
            case 132:
                offsetKey = 149;
                break;
            case 133:
                offsetKey = 82;
                break;
            case 134:
                offsetKey = 237;
                break;
            case 135:
                offsetKey = 191;
                break;
            case 136:
                offsetKey = 15;
                break;
            case 137:
                offsetKey = 152;
                break;
            case 138:
                offsetKey = 144;
                break;
            case 139:
                offsetKey = 77;
                break;
            case 140:
                offsetKey = 52;
                break;
            case 141:
                offsetKey = 244;
                break;
            case 142:
                offsetKey = 78;
                break;
            case 143:
                offsetKey = 0;
                break;
            case 144:
                offsetKey = 170;
                break;
            case 145:
                offsetKey = 134;
                break;
            case 146:
                offsetKey = 14;
                break;
            case 147:
                offsetKey = 226;
                break;
            case 148:
                offsetKey = 58;
                break;
            case 149:
                offsetKey = 66;
                break;
            case 150:
                offsetKey = 35;
                break;
            case 151:
                offsetKey = 102;
                break;
            case 152:
                offsetKey = 145;
                break;
            case 153:
                offsetKey = 122;
                break;
            case 154:
                offsetKey = 169;
                break;
            case 155:
                offsetKey = 140;
                break;
            case 156:
                offsetKey = 98;
                break;
            case 157:
                offsetKey = 19;
                break;
            case 158:
                offsetKey = 62;
                break;
            case 159:
                offsetKey = 181;
                break;
            case 160:
                offsetKey = 51;
                break;
            case 161:
                offsetKey = 189;
                break;
            case 162:
                offsetKey = 175;
                break;
            case 163:
                offsetKey = 65;
                break;
            case 164:
                offsetKey = 143;
                break;
            case 165:
                offsetKey = 182;
                break;
            case 166:
                offsetKey = 128;
                break;
            case 167:
                offsetKey = 167;
                break;
            case 168:
                offsetKey = 73;
                break;
            case 169:
                offsetKey = 218;
                break;
            case 170:
                offsetKey = 234;
                break;
            case 171:
                offsetKey = 255;
                break;
            case 172:
                offsetKey = 135;
                break;
            case 173:
                offsetKey = 202;
                break;
            case 174:
                offsetKey = 96;
                break;
            case 175:
                offsetKey = 83;
                break;
            case 176:
                offsetKey = 41;
                break;
            case 177:
                offsetKey = 161;
                break;
            case 178:
                offsetKey = 84;
                break;
            case 179:
                offsetKey = 90;
                break;
            case 180:
                offsetKey = 23;
                break;
            case 181:
                offsetKey = 250;
                break;
            case 182:
                offsetKey = 4;
                break;
            case 183:
                offsetKey = 25;
                break;
            case 184:
                offsetKey = 40;
                break;
            case 185:
                offsetKey = 184;
                break;
            case 186:
                offsetKey = 158;
                break;
            case 187:
                offsetKey = 217;
                break;
            case 188:
                offsetKey = 200;
                break;
            case 189:
                offsetKey = 233;
                break;
            case 190:
                offsetKey = 67;
                break;
            case 191:
                offsetKey = 216;
                break;
            case 192:
                offsetKey = 10;
                break;
            case 193:
                offsetKey = 211;
                break;
            case 194:
                offsetKey = 54;
                break;
            case 195:
                offsetKey = 118;
                break;
            case 196:
                offsetKey = 64;
                break;
            case 197:
                offsetKey = 155;
                break;
            case 198:
                offsetKey = 70;
                break;
            case 199:
                offsetKey = 124;
                break;
            case 200:
                offsetKey = 114;
                break;
            case 201:
                offsetKey = 59;
                break;
            case 202:
                offsetKey = 28;
                break;
            case 203:
                offsetKey = 227;
                break;
            case 204:
                offsetKey = 95;
                break;
            case 205:
                offsetKey = 80;
                break;
            case 206:
                offsetKey = 236;
                break;
            case 207:
                offsetKey = 171;
                break;
            case 208:
                offsetKey = 168;
                break;
            case 209:
                offsetKey = 235;
                break;
            case 210:
                offsetKey = 251;
                break;
            case 211:
                offsetKey = 74;
                break;
            case 212:
                offsetKey = 220;
                break;
            case 213:
                offsetKey = 18;
                break;
            case 214:
                offsetKey = 172;
                break;
            case 215:
                offsetKey = 223;
                break;
            case 216:
                offsetKey = 111;
                break;
            case 217:
                offsetKey = 153;
                break;
            case 218:
                offsetKey = 22;
                break;
            case 219:
                offsetKey = 221;
                break;
            case 220:
                offsetKey = 177;
                break;
            case 221:
                offsetKey = 205;
                break;
            case 222:
                offsetKey = 142;
                break;
            case 223:
                offsetKey = 16;
                break;
            case 224:
                offsetKey = 188;
                break;
            case 225:
                offsetKey = 103;
                break;
            case 226:
                offsetKey = 53;
                break;
            case 227:
                offsetKey = 49;
                break;
            case 228:
                offsetKey = 241;
                break;
            case 229:
                offsetKey = 72;
                break;
            case 230:
                offsetKey = 81;
                break;
            case 231:
                offsetKey = 27;
                break;
            case 232:
                offsetKey = 71;
                break;
            case 233:
                offsetKey = 224;
                break;
            case 234:
                offsetKey = 157;
                break;
            case 235:
                offsetKey = 163;
                break;
            case 236:
                offsetKey = 7;
                break;
            case 237:
                offsetKey = 9;
                break;
            case 238:
                offsetKey = 186;
                break;
            case 239:
                offsetKey = 245;
                break;
            case 240:
                offsetKey = 141;
                break;
            case 241:
                offsetKey = 8;
                break;
            case 242:
                offsetKey = 215;
                break;
            case 243:
                offsetKey = 230;
                break;
            case 244:
                offsetKey = 39;
                break;
            case 245:
                offsetKey = 68;
                break;
            case 246:
                offsetKey = 121;
                break;
            case 247:
                offsetKey = 206;
                break;
            case 248:
                offsetKey = 119;
                break;
            case 249:
                offsetKey = 132;
                break;
            case 250:
                offsetKey = 203;
                break;
            case 251:
                offsetKey = 159;
                break;
            case 252:
                offsetKey = 38;
                break;
            case 253:
                offsetKey = 11;
                break;
            case 254:
                offsetKey = 187;
                break;
            default:
                offsetKey = 97;
            }
            int key = offsetKey;
            int keyHigh = seed ^ mask;
            int keyHigh1 = keyHigh & 255;
            int keyHigh2 = keyHigh1 - key;
            if (keyHigh2 < 0) {
               keyHigh2 += 256;
            }

            int keyLow = (keyHigh & '\uffff') >>> 8;
            keyLow -= key;
            if (keyLow < 0) {
               keyLow += 256;
            }

            int keyHigh3 = keyHigh2;
            int keyLow3 = keyLow;

            for(int ix = 0; ix < chars.length; ++ix) {
               boolean odd = ix % 2 != 0;
               if (odd) {
                  chars[ix] ^= keyLow3;
                  keyLow3 = keyLow3 >>> 3 | keyLow3 << 5;
                  keyLow3 &= 255;
                  keyLow3 ^= chars[ix];
                  keyLow3 &= 255;
               } else {
                  chars[ix] ^= keyHigh3;
                  keyHigh3 = keyHigh3 >>> 3 | keyHigh3 << 5;
                  keyHigh3 &= 255;
                  keyHigh3 ^= chars[ix];
                  keyHigh3 &= 255;
               }
            }

            decodedStrings[index] = (new String(chars)).intern();
        }
        return decodedStrings[index];
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    private static int[] state;
}
