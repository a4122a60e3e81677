package com.dralafen.file;

import java.io.IOException;

/**
 * A JSON document that {@link JsonStreamParser} cannot read: a token where none of its kind may stand.
 */
public final class ParseFailure extends IOException {
  ParseFailure(String message) {
    super(message);
  }
}
