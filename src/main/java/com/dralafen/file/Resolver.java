package com.dralafen.file;

import java.util.List;

/**
 * Tells where a wanted value sits in a JSON document. A position is given as the names of the
 * enclosing fields from the root (array elements add no name).
 */
public interface Resolver {
  /** Whether the value at this position is the wanted one. */
  boolean matches(List<String> names);

  /** Whether the wanted value may lie inside the container at this position. */
  boolean leadsTo(List<String> names);
}
