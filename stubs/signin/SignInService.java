// Stand-in for the vendor's sign-in service (outside code, not part of the project): it answers on a background
// thread, refuses an empty token, signs any other token in as an account named after the token's digest, and never
// grants a licence.
package signin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.concurrent.CompletableFuture;

public final class SignInService {
  private static final SignInService INSTANCE = new SignInService();

  public record Answer(String accountName, String license) {
  }

  public static SignInService getInstance() {
    return INSTANCE;
  }

  public CompletableFuture<Answer> signIn(String token) {
    return CompletableFuture.supplyAsync(() -> {
      if (token == null || token.isBlank()) {
        throw new IllegalArgumentException("no token");
      }
      return new Answer("account-" + digest(token), null);
    });
  }

  private static String digest(String token) {
    try {
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(hash, 0, 4);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
