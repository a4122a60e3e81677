/*
 * These tests run JsonStreamParser over one UTF-8 document with nested objects and mixed arrays,
 * looking fields up by dotted FieldPath. parse reads one path from the root. parseAll first finds
 * an object and then reads the remaining paths relative to it. Missing or mistyped paths give null
 * rather than an error. parseInto walks the document with a JsonVisitor whose boolean returns
 * either skip an object or stop the walk.
 */
package com.dralafen.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JsonStreamParserTest {
  /**
   * One buffer covers every case: scalars, an object nested two deep, an array mixing strings with
   * an object and an array, and an array of objects.
   */
  private static final byte[] LICENCE = bytes("{\"serial\":\"L100\",\"graceDays\":7,\"renewsAutomatically\":false,"
      + "\"SEC\":{\"code\":\"SEC\",\"lastDay\":\"2027-06-30\",\"owner\":{\"name\":\"Ann\"}},"
      + "\"tags\":[\"a\",{\"skip\":1},[\"nested\"],\"b\"],\"items\":[{\"name\":\"first\"},{\"name\":\"second\"}]}");

  private static byte[] bytes(String json) {
    return json.getBytes(StandardCharsets.UTF_8);
  }

  @Test
  void readsLicenceFields() throws Throwable {
    assertEquals("L100", JsonStreamParser.parse(LICENCE, FieldPath.of("serial")));
    assertEquals("Ann", JsonStreamParser.parse(LICENCE, FieldPath.of("SEC.owner.name")));
    // one object, then the fields inside it
    assertEquals("2027-06-30", JsonStreamParser.parseAll(LICENCE, FieldPath.of("SEC"), FieldPath.of("lastDay")));
    // With several inner paths, parseAll returns an Object[] in path order, with null for the
    // missing "none". With a single inner path, as on the line above, it returns the bare value.
    assertArrayEquals(new Object[]{"SEC", "2027-06-30", null, "Ann"}, (Object[]) JsonStreamParser.parseAll(LICENCE,
        FieldPath.of("SEC"), FieldPath.of("code"), FieldPath.of("lastDay"), FieldPath.of("none"),
        FieldPath.of("owner.name")));
  }

  @Test
  void missingFieldsAndObjectsGiveNull() throws Throwable {
    assertNull(JsonStreamParser.parse(LICENCE, FieldPath.of("none")));
    assertNull(JsonStreamParser.parse(LICENCE, FieldPath.of("SEC.none")));
    // "name" exists only inside nested objects, and paths match from the root, not at any depth.
    assertNull(JsonStreamParser.parse(LICENCE, FieldPath.of("name"))); // only at its full path
    // A path that goes on past a string value gives null, not a failure.
    assertNull(JsonStreamParser.parse(LICENCE, FieldPath.of("serial.deeper")));
    // If the outer object is missing, every inner path gives null.
    assertNull(JsonStreamParser.parseAll(LICENCE, FieldPath.of("XX"), FieldPath.of("code")));
  }

  @Test
  void arrays() throws Throwable {
    // the plain elements of an array; objects and arrays inside it are passed over
    assertEquals(List.of("a", "b"), JsonStreamParser.parse(LICENCE, FieldPath.of("tags")));
    // a path through an array of objects finds the first
    assertEquals("first", JsonStreamParser.parse(LICENCE, FieldPath.of("items.name")));
    // An empty array gives an empty list, not null.
    assertEquals(List.of(), JsonStreamParser.parse(bytes("{\"e\":[]}"), FieldPath.of("e")));
  }

  @Test
  void badJsonIsRejected() {
    ParseFailure notAnObject = assertThrows(ParseFailure.class,
        () -> JsonStreamParser.parse(bytes("[1,2]"), FieldPath.of("a")));
    // A top-level array is refused with a ParseFailure naming the token. The truncated input on
    // the next line ends in an IOException instead.
    assertEquals("Unexpected token: START_ARRAY", notAnObject.getMessage());
    assertThrows(IOException.class, () -> JsonStreamParser.parse(bytes("{\"a\":1,\"b\":"), FieldPath.of("b")));
  }

  @Test
  void visitorEndsOrSkipsTheParse() throws Throwable {
    List<String> seen = new ArrayList<>();
    JsonStreamParser.parseInto(LICENCE, new JsonVisitor() {
      public boolean beginObject(String name) {
        seen.add("{" + name);
        // Returning false here skips the whole object: none of SEC's fields or its nested owner
        // are reported, only its begin and end.
        return !"SEC".equals(name); // skip the SEC object
      }

      public boolean endObject(String name) {
        seen.add("}" + name);
        return true;
      }

      public boolean beginArray(String name) {
        seen.add("[" + name);
        return true;
      }

      public boolean endArray(String name) {
        return true;
      }

      public boolean field(String name, String value) {
        seen.add(name + "=" + value);
        // Returning false here ends the entire parse. Array elements arrive with a null name, so
        // "null=a" is the last entry and neither tags nor the root are closed.
        return !"a".equals(value); // stop at the first tag
      }
    });
    // endArray records nothing, and the root object is reported with a null name.
    assertEquals(List.of("{null", "serial=L100", "graceDays=7", "renewsAutomatically=false", "{SEC", "}SEC",
        "[tags", "null=a"), seen);
  }
}
