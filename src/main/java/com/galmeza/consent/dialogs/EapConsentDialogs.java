package com.galmeza.consent.dialogs;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.ui.laf.LafManagerImpl;
import com.intellij.idea.SplashManagerKt;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.ui.JBColor;
import com.app.ui.layout.Account;
import com.dralafen.file.AccountFuture;
import com.dralafen.file.AccountSession;
import com.dralafen.file.AsyncResult;
import com.dralafen.file.ListenerScope;
import com.galmeza.consent.core.common.Reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EapConsentDialogs {

  public static void showEapDialog(AccountSession session, long key, @NlsSafe @NotNull String version) {
    showContextDialog(session, key ^ 0x53da27d4fcebL, DialogContext.EAPContext, version);
  }

  public static void showConsentDialog(@NlsSafe @NotNull String version, long key) {
    Consent consent = findConsent(key ^ 0x1c5746e5f7dbL);
    if (consent != null) {
      DialogWrapper dialog = createConsentDialog(version, key ^ 0x2b04b1d8b9f2L, consent);
      SplashManagerKt.hideSplash();
      dialog.show();
    }
  }

  public static void showDefaultDialog(AccountSession session, long key, DialogContext context) {
    showContextDialog(session, key ^ 0x4c4853d8fcbeL, context, currentVersion());
  }

  public static void showContextDialog(AccountSession session, long key, DialogContext context, @NlsSafe @NotNull String version) {
    long contextKey = key ^ 0x11a416f627e5L;
    int keyHigh = (int) (contextKey >>> 32);
    int keyMiddle = (int) (contextKey << 32 >>> 48);
    int keyLow = (int) (contextKey << 48 >>> 48);
    DialogWrapper dialog = createContextDialog(keyHigh, keyMiddle, session, context, keyLow, version);
    SplashManagerKt.hideSplash();
    dialog.show();
  }

  public static void showManualLoginDialog(ListenerRegistry listenerRegistry,
                                           int keyHigh,
                                           int keyMiddle,
                                           boolean headless,
                                           @Nullable String tokenToPrefill,
                                           int keyLow) {
    long key = (((long) keyHigh << 32) | ((long) keyMiddle << 48 >>> 32) | ((long) keyLow << 48 >>> 48)) ^ 0x732eebde7547L;
    showManualLogin(listenerRegistry,
                    key,
                    headless,
                    tokenToPrefill,
                    currentVersion());
  }

  public static void showManualLogin(ListenerRegistry listenerRegistry,
                                     long key,
                                     boolean headless,
                                     @Nullable String tokenToPrefill,
                                     @NotNull @NlsSafe String version) {
    DialogWrapper dialog = createManualLoginDialog(listenerRegistry, DialogContext.ManualLoginContext, key ^ 0x6faa1a2da502L, version);
    listenerRegistry.configure(headless, tokenToPrefill, key ^ 0x5a0e3520099eL);
    dialog.show();
  }

  private static CompletableFuture<AsyncResult<Account>> showManualLoginDialogAsync(AccountSession session,
                                                                                    ListenerScope listenerScope,
                                                                                    boolean headless,
                                                                                    @Nullable String tokenToPrefill,
                                                                                    @NotNull @NlsSafe String version) {
    CompletableFuture<AsyncResult<Account>> future = new CompletableFuture<>();
    SwingUtilities.invokeLater(() -> {
      long key = 77526828184010L;
      ListenerRegistry listenerRegistry = new ScopedListenerRegistry(session, listenerScope);
      listenerRegistry.register(new ResultCallback(future), key ^ 0xcd993007998L);
      showManualLogin(listenerRegistry,
                      key ^ 0x63ad3e8c79a2L,
                      headless,
                      tokenToPrefill,
                      version);
    });

    return future;
  }

  @NlsSafe
  private static String currentVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  private static boolean shouldShowLoginAgain(AsyncResult<Account> result) {
    return result == null || result.get() == null || result.get().getLicense() == null || result.isSuccess();
  }

  @Nullable
  static Consent findConsent(long key) {
    List<Consent> consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
    Iterator<Consent> consentIterator = consents.iterator();
    if (consentIterator.hasNext()) {
      return consentIterator.next();
    }

    return null;
  }

  private static DialogWrapper createContextDialog(int keyHigh, int keyMiddle, AccountSession session, DialogContext context, int keyLow, @NlsSafe @NotNull String version) {
    long dialogKey = (((long) keyHigh << 32) | ((long) keyMiddle << 48 >>> 32) | ((long) keyLow << 48 >>> 48)) ^ 0x6389fab77e36L;
    ListenerRegistry listenerRegistry = new ScopedListenerRegistry(session, ListenerScope.EAP);
    return createManualLoginDialog(listenerRegistry, context, dialogKey, version);
  }

  private static DialogWrapper createManualLoginDialog(ListenerRegistry listenerRegistry, DialogContext context, long key, @NlsSafe @NotNull String version) {
    return buildDialog(version, key ^ 0x4c4e9d0f4e61L, () -> new ManualLoginDialog(listenerRegistry, context, version, 0x207e756b8909L ^ 0x751f2bcaf901L));
  }

  private static DialogWrapper createConsentDialog(@NlsSafe @NotNull String version, long key, Consent consentToAccept) {
    return buildDialog(version, key ^ 0x40c819a00e53L, () -> new ConsentDialog(version, consentToAccept, 0x5ca4e627a451L ^ 0x762fb2bfba83L));
  }

  private static DialogWrapper buildDialog(@NlsSafe @NotNull String version, long key, @NotNull Supplier<DialogWrapper> supplier) {
    if (SystemInfoRt.isMac) {
      LafManagerImpl.installMacOSXFonts(UIManager.getDefaults());
    }

    DialogWrapper dialog = supplier.get();
    dialog.setSize(600, 500);
    dialog.getContentPanel().setBackground(JBColor.background());
    dialog.getRootPane().setBackground(JBColor.background());
    dialog.setResizable(false);

    String eapTitle = IdeBundle.message(decryptString(-648272220 - -(char)-27510, 648272220 - 28434, (int) key), version);
    dialog.setTitle(eapTitle);

    dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));

    return dialog;
  }

  private static AsyncResult awaitResult(AccountFuture future) {
    return (AsyncResult) future.get(30000, TimeUnit.MILLISECONDS);
  }

  private static CompletionStage continueLogin(AccountSession session, ListenerScope listenerScope, String version, AsyncResult result) {
    if (shouldShowLoginAgain(result)) {
      return showManualLoginDialogAsync(session,
                                        listenerScope,
                                        false,
                                        result.getToken(),
                                        version);
    }
    try {
      // the follow-up step is a static method resolved through the reflection helper
      Object[] arguments = Reflection.argumentsOf(result);
      Method loginMethod = Reflection.findMethod(-8072679651994052140L, 55972376711083L);
      try {
        return (CompletableFuture) loginMethod.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // decodes an entry of the string table on first use and caches it
  private static String decryptString(int id, int seed, int methodKey) {
    int slot = (id ^ methodKey ^ 0xffffd825) & 0x0000ffff;

    if (decodedStrings[slot] == null) {
      char[] ca = encodedStrings[slot].toCharArray();
      int key = 0;
      switch (ca[0] & 0x000000ff) {
      case 0:
        key = 13;
        break;
      case 1:
        key = 175;
        break;
      case 2:
        key = 189;
        break;
      case 3:
        key = 25;
        break;
      case 4:
        key = 209;
        break;
      case 5:
        key = 214;
        break;
      case 6:
        key = 132;
        break;
      case 7:
        key = 127;
        break;
      case 8:
        key = 2;
        break;
      case 9:
        key = 46;
        break;
      case 10:
        key = 120;
        break;
      case 11:
        key = 242;
        break;
      case 12:
        key = 107;
        break;
      case 13:
        key = 50;
        break;
      case 14:
        key = 187;
        break;
      case 15:
        key = 137;
        break;
      case 16:
        key = 77;
        break;
      case 17:
        key = 69;
        break;
      case 18:
        key = 252;
        break;
      case 19:
        key = 167;
        break;
      case 20:
        key = 201;
        break;
      case 21:
        key = 53;
        break;
      case 22:
        key = 203;
        break;
      case 23:
        key = 0;
        break;
      case 24:
        key = 147;
        break;
      case 25:
        key = 98;
        break;
      case 26:
        key = 193;
        break;
      case 27:
        key = 190;
        break;
      case 28:
        key = 113;
        break;
      case 29:
        key = 177;
        break;
      case 30:
        key = 90;
        break;
      case 31:
        key = 70;
        break;
      case 32:
        key = 71;
        break;
      case 33:
        key = 86;
        break;
      case 34:
        key = 233;
        break;
      case 35:
        key = 149;
        break;
      case 36:
        key = 40;
        break;
      case 37:
        key = 128;
        break;
      case 38:
        key = 231;
        break;
      case 39:
        key = 10;
        break;
      case 40:
        key = 100;
        break;
      case 41:
        key = 79;
        break;
      case 42:
        key = 35;
        break;
      case 43:
        key = 108;
        break;
      case 44:
        key = 141;
        break;
      case 45:
        key = 27;
        break;
      case 46:
        key = 215;
        break;
      case 47:
        key = 162;
        break;
      case 48:
        key = 49;
        break;
      case 49:
        key = 42;
        break;
      case 50:
        key = 219;
        break;
      case 51:
        key = 131;
        break;
      case 52:
        key = 72;
        break;
      case 53:
        key = 140;
        break;
      case 54:
        key = 213;
        break;
      case 55:
        key = 9;
        break;
      case 56:
        key = 15;
        break;
      case 57:
        key = 34;
        break;
      case 58:
        key = 220;
        break;
      case 59:
        key = 122;
        break;
      case 60:
        key = 134;
        break;
      case 61:
        key = 119;
        break;
      case 62:
        key = 199;
        break;
      case 63:
        key = 239;
        break;
      case 64:
        key = 63;
        break;
      case 65:
        key = 5;
        break;
      case 66:
        key = 52;
        break;
      case 67:
        key = 212;
        break;
      case 68:
        key = 82;
        break;
      case 69:
        key = 196;
        break;
      case 70:
        key = 202;
        break;
      case 71:
        key = 99;
        break;
      case 72:
        key = 211;
        break;
      case 73:
        key = 56;
        break;
      case 74:
        key = 112;
        break;
      case 75:
        key = 228;
        break;
      case 76:
        key = 61;
        break;
      case 77:
        key = 29;
        break;
      case 78:
        key = 234;
        break;
      case 79:
        key = 182;
        break;
      case 80:
        key = 168;
        break;
      case 81:
        key = 158;
        break;
      case 82:
        key = 138;
        break;
      case 83:
        key = 163;
        break;
      case 84:
        key = 253;
        break;
      case 85:
        key = 14;
        break;
      case 86:
        key = 180;
        break;
      case 87:
        key = 255;
        break;
      case 88:
        key = 216;
        break;
      case 89:
        key = 109;
        break;
      case 90:
        key = 170;
        break;
      case 91:
        key = 198;
        break;
      case 92:
        key = 37;
        break;
      case 93:
        key = 206;
        break;
      case 94:
        key = 94;
        break;
      case 95:
        key = 116;
        break;
      case 96:
        key = 159;
        break;
      case 97:
        key = 111;
        break;
      case 98:
        key = 238;
        break;
      case 99:
        key = 93;
        break;
      case 100:
        key = 244;
        break;
      case 101:
        key = 114;
        break;
      case 102:
        key = 75;
        break;
      case 103:
        key = 224;
        break;
      case 104:
        key = 89;
        break;
      case 105:
        key = 54;
        break;
      case 106:
        key = 95;
        break;
      case 107:
        key = 6;
        break;
      case 108:
        key = 23;
        break;
      case 109:
        key = 221;
        break;
      case 110:
        key = 92;
        break;
      case 111:
        key = 232;
        break;
      case 112:
        key = 7;
        break;
      case 113:
        key = 243;
        break;
      case 114:
        key = 115;
        break;
      case 115:
        key = 188;
        break;
      case 116:
        key = 183;
        break;
      case 117:
        key = 241;
        break;
      case 118:
        key = 117;
        break;
      case 119:
        key = 101;
        break;
      case 120:
        key = 103;
        break;
      case 121:
        key = 65;
        break;
      case 122:
        key = 208;
        break;
      case 123:
        key = 96;
        break;
      case 124:
        key = 3;
        break;
      case 125:
        key = 60;
        break;
      case 126:
        key = 248;
        break;
      case 127:
        key = 105;
        break;
      case 128:
        key = 172;
        break;
      case 129:
        key = 246;
        break;
      case 130:
        key = 16;
        break;
      case 131:
        key = 251;
        break;
      case 132:
        key = 250;
        break;
      case 133:
        key = 64;
        break;
      case 134:
        key = 154;
        break;
      case 135:
        key = 36;
        break;
      case 136:
        key = 12;
        break;
      case 137:
        key = 88;
        break;
      case 138:
        key = 76;
        break;
      case 139:
        key = 235;
        break;
      case 140:
        key = 28;
        break;
      case 141:
        key = 217;
        break;
      case 142:
        key = 227;
        break;
      case 143:
        key = 139;
        break;
      case 144:
        key = 197;
        break;
      case 145:
        key = 185;
        break;
      case 146:
        key = 19;
        break;
      case 147:
        key = 195;
        break;
      case 148:
        key = 78;
        break;
      case 149:
        key = 194;
        break;
      case 150:
        key = 124;
        break;
      case 151:
        key = 121;
        break;
      case 152:
        key = 32;
        break;
      case 153:
        key = 184;
        break;
      case 154:
        key = 204;
        break;
      case 155:
        key = 55;
        break;
      case 156:
        key = 218;
        break;
      case 157:
        key = 205;
        break;
      case 158:
        key = 80;
        break;
      case 159:
        key = 4;
        break;
      case 160:
        key = 57;
        break;
      case 161:
        key = 152;
        break;
      case 162:
        key = 67;
        break;
      case 163:
        key = 1;
        break;
      case 164:
        key = 136;
        break;
      case 165:
        key = 87;
        break;
      case 166:
        key = 102;
        break;
      case 167:
        key = 125;
        break;
      case 168:
        key = 17;
        break;
      case 169:
        key = 192;
        break;
      case 170:
        key = 169;
        break;
      case 171:
        key = 24;
        break;
      case 172:
        key = 74;
        break;
      case 173:
        key = 11;
        break;
      case 174:
        key = 39;
        break;
      case 175:
        key = 174;
        break;
      case 176:
        key = 33;
        break;
      case 177:
        key = 165;
        break;
      case 178:
        key = 44;
        break;
      case 179:
        key = 247;
        break;
      case 180:
        key = 38;
        break;
      case 181:
        key = 91;
        break;
      case 182:
        key = 210;
        break;
      case 183:
        key = 66;
        break;
      case 184:
        key = 144;
        break;
      case 185:
        key = 104;
        break;
      case 186:
        key = 153;
        break;
      case 187:
        key = 146;
        break;
      case 188:
        key = 43;
        break;
      case 189:
        key = 161;
        break;
      case 190:
        key = 222;
        break;
      case 191:
        key = 81;
        break;
      case 192:
        key = 200;
        break;
      case 193:
        key = 106;
        break;
      case 194:
        key = 59;
        break;
      case 195:
        key = 129;
        break;
      case 196:
        key = 84;
        break;
      case 197:
        key = 151;
        break;
      case 198:
        key = 68;
        break;
      case 199:
        key = 26;
        break;
      case 200:
        key = 45;
        break;
      case 201:
        key = 31;
        break;
      case 202:
        key = 21;
        break;
      case 203:
        key = 178;
        break;
      case 204:
        key = 249;
        break;
      case 205:
        key = 229;
        break;
      case 206:
        key = 225;
        break;
      case 207:
        key = 8;
        break;
      case 208:
        key = 164;
        break;
      case 209:
        key = 191;
        break;
      case 210:
        key = 166;
        break;
      case 211:
        key = 254;
        break;
      case 212:
        key = 110;
        break;
      case 213:
        key = 97;
        break;
      case 214:
        key = 22;
        break;
      case 215:
        key = 226;
        break;
      case 216:
        key = 179;
        break;
      case 217:
        key = 181;
        break;
      case 218:
        key = 41;
        break;
      case 219:
        key = 145;
        break;
      case 220:
        key = 130;
        break;
      case 221:
        key = 223;
        break;
      case 222:
        key = 176;
        break;
      case 223:
        key = 171;
        break;
      case 224:
        key = 83;
        break;
      case 225:
        key = 47;
        break;
      case 226:
        key = 62;
        break;
      case 227:
        key = 155;
        break;
      case 228:
        key = 148;
        break;
      case 229:
        key = 173;
        break;
      case 230:
        key = 123;
        break;
      case 231:
        key = 143;
        break;
      case 232:
        key = 51;
        break;
      case 233:
        key = 157;
        break;
      case 234:
        key = 245;
        break;
      case 235:
        key = 73;
        break;
      case 236:
        key = 20;
        break;
      case 237:
        key = 58;
        break;
      case 238:
        key = 126;
        break;
      case 239:
        key = 133;
        break;
      case 240:
        key = 237;
        break;
      case 241:
        key = 142;
        break;
      case 242:
        key = 30;
        break;
      case 243:
        key = 236;
        break;
      case 244:
        key = 18;
        break;
      case 245:
        key = 85;
        break;
      case 246:
        key = 160;
        break;
      case 247:
        key = 48;
        break;
      case 248:
        key = 186;
        break;
      case 249:
        key = 240;
        break;
      case 250:
        key = 135;
        break;
      case 251:
        key = 207;
        break;
      case 252:
        key = 118;
        break;
      case 253:
        key = 150;
        break;
      case 254:
        key = 156;
        break;
      case 255:
        key = 230;
        break;
      }

      int h1 = (seed ^ methodKey) & 0x000000ff;
      int h2 = ((seed ^ methodKey) & 0x0000ffff) >>> 8;

      int keyN0 = h1 - key;
      if (keyN0 < 0) {
        keyN0 += 256;
      }
      int keyN1 = h2 - key;
      if (keyN1 < 0) {
        keyN1 += 256;
      }

      for (int i = 0; i < ca.length; i++) {
        if (i % 2 == 0) {
          ca[i] = (char)(ca[i] ^ keyN0);
          keyN0 = (keyN0 >>> 3 | keyN0 << 5) & 0x000000ff;
          keyN0 = (keyN0 ^ ca[i]) & 0x000000ff;
        } else {
          ca[i] = (char)(ca[i] ^ keyN1);
          keyN1 = (keyN1 >>> 3 | keyN1 << 5) & 0x000000ff;
          keyN1 = (keyN1 ^ ca[i]) & 0x000000ff;
        }
      }

      decodedStrings[slot] = new String(ca).intern();
    }

    return decodedStrings[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // unpacks the string table from two length-prefixed packed strings
  static {
    String[] decoded = new String[15];
    int count = 0;
    String packed = "-7w\u0007h\u00edo\u00ce\u00fc\u00a5\u00b7Q=p\u00d4\u0018\u00e6\u0096";
    int packedLength = packed.length();
    int chunkLength = 18;
    int position = -1;
    int buildKey = 106;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] buildChars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int buildShift;
        switch (index % 7) {
        case 0:
          buildShift = 0x00000053;
          break;
        case 1:
          buildShift = 0x00000072;
          break;
        case 2:
          buildShift = 0x00000019;
          break;
        case 3:
          buildShift = 0x00000063;
          break;
        case 4:
          buildShift = 0x00000067;
          break;
        case 5:
          buildShift = 0x0000002c;
          break;
        default:
          buildShift = 0x0000006e;
          break;
        }
        buildChars[index] = (char) (buildChars[index] ^ (buildKey ^ buildShift));
        index++;
      } while (index < buildChars.length);

      decoded[count++] = new String(buildChars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "\u0015\u000f\u00a8%\u008f\u008f\u00d6\u00b2\u00e3\u00bf\u00c0\u0083bl.\u00d5,\u0001\u00f1\u00e7";
      packedLength = packed.length();
      chunkLength = 20;
      position = -1;
      buildKey = 82;
      lastPart = true;
    }

    encodedStrings = decoded;
    decodedStrings = new String[15];
  }
}
