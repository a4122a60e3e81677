package com.dralafen.file;

/**
 * Thrown inside {@link JsonStreamParser} when the visitor wants no more data; ends the parse quietly.
 */
final class SkipSignal extends RuntimeException {
  SkipSignal() {
    super(null, null, false, false);
  }
}
