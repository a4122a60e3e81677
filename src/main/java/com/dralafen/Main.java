package com.dralafen;

import java.util.Arrays;

/**
 * The start: does the host's part, creating the plug-in's real classes and handing each job its input.
 */
public final class Main {

  public static void main(String[] args) throws Exception {
    if (args.length == 0) {
      System.out.println("usage: licence FILE | json FILE FIELD... | verify LEAF CA [CRL] | notify TITLE CONTENT"
        + " | error | plugins [FILE] | consent | login");
      return;
    }
    String[] rest = Arrays.copyOfRange(args, 1, args.length);
    switch (args[0]) {
      case "licence" -> licence(rest);
      case "json" -> json(rest);
      case "verify" -> verify(rest);
      case "notify" -> notify(rest);
      case "error" -> error(rest);
      case "plugins" -> plugins(rest);
      case "consent" -> consent(rest);
      case "login" -> login(rest);
      default -> throw new IllegalArgumentException("unknown sub-command " + args[0]);
    }
  }

  // job 1
  static void licence(String[] args) throws Exception {
  }

  // job 2
  static void json(String[] args) throws Exception {
  }

  // job 3
  static void verify(String[] args) throws Exception {
  }

  // job 4
  static void notify(String[] args) throws Exception {
  }

  // job 5
  static void error(String[] args) throws Exception {
  }

  // job 6
  static void plugins(String[] args) throws Exception {
  }

  // job 7
  static void consent(String[] args) throws Exception {
  }

  // job 8
  static void login(String[] args) throws Exception {
  }
}
