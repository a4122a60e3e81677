package com.dralafen.file;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one value: the first one the resolver matches. A matched array gives the list of its
 * plain elements. The parse ends as soon as the value is read; containers that cannot hold it are skipped.
 */
final class SingleBinding implements JsonVisitor {
  private final Resolver resolver;
  private final List<String> path = new ArrayList<>();
  private List<Object> elements;
  private int elementsDepth;
  Object result;

  SingleBinding(Resolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public boolean beginObject(String name) {
    path.add(name);
    return elements == null && resolver.leadsTo(names(path));
  }

  @Override
  public boolean endObject(String name) {
    path.remove(path.size() - 1);
    return true;
  }

  @Override
  public boolean beginArray(String name) {
    path.add(name);
    if (elements != null) {
      return false;
    }
    if (resolver.matches(names(path))) {
      elements = new ArrayList<>();
      elementsDepth = path.size();
      return true;
    }
    return resolver.leadsTo(names(path));
  }

  @Override
  public boolean endArray(String name) {
    boolean done = elements != null && path.size() == elementsDepth;
    path.remove(path.size() - 1);
    if (done) {
      result = elements;
      return false;
    }
    return true;
  }

  @Override
  public boolean field(String name, String value) {
    if (elements != null) {
      elements.add(value);
      return true;
    }
    path.add(name);
    boolean found = resolver.matches(names(path));
    path.remove(path.size() - 1);
    if (found) {
      result = value;
      return false;
    }
    return true;
  }

  // the field names of a position, without the nameless root and array elements
  static List<String> names(List<String> path) {
    List<String> names = new ArrayList<>(path.size());
    for (String name : path) {
      if (name != null) {
        names.add(name);
      }
    }
    return names;
  }
}
