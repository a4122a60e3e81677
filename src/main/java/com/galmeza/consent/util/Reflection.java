package com.galmeza.consent.util;

import com.app.ui.layout.Account;
import com.galmeza.consent.dialogs.LoginSession;
import com.jetbrains.http.CompanyAccount;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * The methods LoginPanel calls indirectly, by id.
 */
public final class Reflection {
  private static final long SHUTDOWN = -4357544245015557477L;
  private static final long SUBMIT = -5578451269116406974L;
  private static final long SUBMIT_LOAD = -9214551748971175480L;
  private static final long ACCOUNT_PAGE = 5842370776664116876L;
  private static final long IS_EMPTY = 2559279913582134455L;
  private static final long ACCEPT = 566009282578226814L;
  private static final long DARK_AVATAR = -780540036698453645L;
  private static final long AVATAR = -781086270758711700L;
  private static final long NAME = 3902399758613526397L;

  private Reflection() {
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] args(Object... arguments) {
    return arguments;
  }

  public static Method method(long id, long key) throws NoSuchMethodException {
    if (id == SHUTDOWN) {
      return ExecutorService.class.getMethod("shutdown");
    }
    if (id == SUBMIT || id == SUBMIT_LOAD) {
      return ExecutorService.class.getMethod("submit", Runnable.class);
    }
    if (id == ACCOUNT_PAGE) {
      return LoginSession.class.getMethod("accountPageUrl", long.class);
    }
    if (id == IS_EMPTY) {
      return List.class.getMethod("isEmpty");
    }
    if (id == ACCEPT) {
      return Consumer.class.getMethod("accept", Object.class);
    }
    if (id == DARK_AVATAR) {
      return CompanyAccount.class.getMethod("getDarkAvatarUrl");
    }
    if (id == AVATAR) {
      return CompanyAccount.class.getMethod("getAvatarUrl");
    }
    if (id == NAME) {
      return Account.class.getMethod("getName");
    }
    throw new NoSuchMethodException("no method with id " + id);
  }
}
