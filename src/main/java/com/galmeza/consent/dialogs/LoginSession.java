package com.galmeza.consent.dialogs;

import com.dralafen.file.AccountFuture;
import com.dralafen.file.AsyncResult;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.http.CompanyAccount;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * The login state a login panel shows and drives: who is logged in, the login or logout under way, the accounts
 * signed in during this session. Its listeners are told on the Swing thread; each sign-in answer (an AsyncResult)
 * and each new state is also published to the registry.
 */
public class LoginSession extends ListenerRegistry {
  // the setting that holds the sign-in page's address
  public static final String ADDRESS_SETTING = "security.login.url";
  private static final String LOCAL_ADDRESS = "http://localhost:8080/login";

  private final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
  private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
  private final List<Consumer<LoginState>> stateConsumers = new CopyOnWriteArrayList<>();
  private final List<CompanyAccount> accounts = new CopyOnWriteArrayList<>();
  private volatile LoginState state = LoginState.LOGGED_OUT;
  private volatile LoginService login;

  public static String signInAddress() {
    return System.getProperty(ADDRESS_SETTING, LOCAL_ADDRESS);
  }

  // the page that creates an account, beside the sign-in page
  public static String accountPageUrl(long key) {
    return URI.create(signInAddress()).resolve("signup").toString();
  }

  public void addListener(LoginListener listener, long key) {
    listeners.add(listener);
  }

  public void onStateChange(long key, Consumer<LoginState> consumer) {
    stateConsumers.add(consumer);
  }

  public LoginState getState() {
    return state;
  }

  public AccountFuture<List<CompanyAccount>> accountsFuture() {
    return new AccountFuture<>(CompletableFuture.completedFuture(List.copyOf(accounts)));
  }

  // starts a login through the browser (no account) or again as an account signed in before
  public void selectAccount(long key, CompanyAccount selected) {
    LoginService running = login;
    if (running != null) {
      running.cancel(key);
    }
    LoginService service = new LoginService(this, selected);
    login = service;
    fire(listener -> listener.loginStarted(service));
    service.start(key);
  }

  // back to the start: ends the login under way (when asked), logged out, with the message if one is given
  public void reset(boolean cancel, String message, long key) {
    LoginService running = login;
    if (cancel && running != null) {
      running.cancel(key);
    }
    setState(LoginState.LOGGED_OUT);
    if (message != null) {
      fire(listener -> listener.loginFailed(message));
    }
  }

  public void logout(long key) {
    if (state != LoginState.LOGGED_IN) {
      return;
    }
    LogoutService service = new LogoutService(this);
    fire(listener -> listener.logoutStarted(service));
    service.start(executor);
  }

  void loggedIn(LoginService service, CompanyAccount signedIn, String code) {
    if (!service.finish()) {
      return;
    }
    if (accounts.stream().noneMatch(known -> known.getName().equals(signedIn.getName()))) {
      accounts.add(signedIn);
    }
    setState(LoginState.LOGGED_IN);
    onEdt(() -> publish(AsyncResult.success(signedIn, code)));
  }

  // the code was not taken: the login goes on, another code may be typed
  void refused(LoginService service, String code, String message) {
    if (service.isDone(0, 0, 0)) {
      return;
    }
    fire(listener -> listener.loginFailed(message));
    onEdt(() -> publish(AsyncResult.failure(code, message)));
  }

  // a login or logout was cancelled: the state stays as it was, told again so that the panel leaves the task's view
  void cancelled(LoginTask task) {
    setState(state);
    if (task instanceof LoginService) {
      onEdt(() -> publish(AsyncResult.cancelled(null)));
    }
  }

  void loggedOut(LogoutService service) {
    if (!service.finish()) {
      return;
    }
    setState(LoginState.LOGGED_OUT);
  }

  private void setState(LoginState newState) {
    state = newState;
    fire(listener -> listener.stateChanged(newState));
    onEdt(() -> {
      stateConsumers.forEach(consumer -> consumer.accept(newState));
      publish(newState);
    });
  }

  private void fire(Consumer<LoginListener> event) {
    onEdt(() -> listeners.forEach(event));
  }

  private static void onEdt(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
    } else {
      SwingUtilities.invokeLater(runnable);
    }
  }
}
