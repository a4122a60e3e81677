package com.dralafen.file;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A field path from the root of a JSON document: field names joined by dots, e.g. "owner.name".
 */
public final class FieldPath implements Resolver {
  private final List<String> names;

  private FieldPath(List<String> names) {
    this.names = names;
  }

  public static FieldPath of(String path) {
    return new FieldPath(Arrays.asList(path.split("\\.")));
  }

  @Override
  public boolean matches(List<String> position) {
    return names.equals(position);
  }

  @Override
  public boolean leadsTo(List<String> position) {
    return position.size() < names.size() && names.subList(0, position.size()).equals(position);
  }

  /**
   * The value read at this path as text: the elements of an array are joined line by line.
   */
  public Object convert(Object value) {
    if (value instanceof List<?> lines) {
      return lines.stream().map(String::valueOf).collect(Collectors.joining("\n"));
    }
    return value;
  }
}
