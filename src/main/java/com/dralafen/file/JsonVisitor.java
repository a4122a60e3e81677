package com.dralafen.file;

/**
 * Receives the parts of a JSON document from {@link JsonStreamParser}, in document order.
 * Names are null for the root object and for the elements of an array. Each method returns
 * whether the parser should go on: false from beginObject/beginArray skips that container,
 * false from the others ends the parse.
 */
public interface JsonVisitor {
  boolean beginObject(String name);

  boolean endObject(String name);

  boolean beginArray(String name);

  boolean endArray(String name);

  boolean field(String name, String value);
}
