package com.dralafen.file;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads several values out of one object: the resolver finds the object, the pending resolvers
 * find the values inside it (their paths start at that object). The parse ends with that object.
 */
final class MultiBinding implements JsonVisitor {
  private final Resolver[] pending;
  private final Resolver resolver;
  private final Object[] values;
  private final List<String> path = new ArrayList<>();
  private boolean found;

  MultiBinding(Resolver[] pending, Resolver resolver) {
    this.pending = pending;
    this.resolver = resolver;
    this.values = new Object[pending.length];
  }

  /**
   * @return null when the object is missing, else the one value read or, for several, the array of them
   */
  Object result() {
    if (!found) {
      return null;
    }
    return values.length == 1 ? values[0] : values;
  }

  @Override
  public boolean beginObject(String name) {
    path.add(name);
    List<String> names = SingleBinding.names(path);
    if (resolver.leadsTo(names) || resolver.matches(names)) {
      return true;
    }
    List<String> inner = inner(names);
    if (inner == null) {
      return false;
    }
    for (Resolver field : pending) {
      if (field.leadsTo(inner)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean endObject(String name) {
    boolean done = resolver.matches(SingleBinding.names(path));
    path.remove(path.size() - 1);
    if (done) {
      found = true;
      return false;
    }
    return true;
  }

  @Override
  public boolean beginArray(String name) {
    return beginObject(name);
  }

  @Override
  public boolean endArray(String name) {
    path.remove(path.size() - 1);
    return true;
  }

  @Override
  public boolean field(String name, String value) {
    path.add(name);
    List<String> inner = inner(SingleBinding.names(path));
    path.remove(path.size() - 1);
    if (inner != null) {
      for (int i = 0; i < pending.length; i++) {
        if (values[i] == null && pending[i].matches(inner)) {
          values[i] = value;
        }
      }
    }
    return true;
  }

  // the names below the resolver's object, or null outside it
  private List<String> inner(List<String> names) {
    for (int length = names.size() - 1; length >= 0; length--) {
      if (resolver.matches(names.subList(0, length))) {
        return names.subList(length, names.size());
      }
    }
    return null;
  }
}
