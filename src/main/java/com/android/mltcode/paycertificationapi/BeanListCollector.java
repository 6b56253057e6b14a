package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link EventCache} implementation that collects, per root level bean type, one bean per parsed row.
 */
public class BeanListCollector extends EventCache  {

  public final List[]     beanLists;
  public final Class[]      beanTypes;

  public String[]           names;

  /**
   * Each bean type gets its own list at the same index as in beanTypes. Each list starts with
   * capacity 1000.
   */
  public BeanListCollector(final Class...beanTypes) {
    super(beanTypes);
    this.beanTypes = beanTypes;
    this.beanLists = new List[beanTypes.length];
    for (int i = 0; i < beanTypes.length; i++) {
      this.beanLists[i] = new ArrayList(1000);
    }
  }

  @Override
  public final void collect(final Map<Class<?>, Object> beansOfCurrentRow, final ParserContext context) {
    for (int i = 0; i < this.beanTypes.length; i++) {
      final Object bean = beansOfCurrentRow.get(this.beanTypes[i]);
      this.beanLists[i].add(bean);
    }
  }

  public final String[] getNames() {
    return this.names;
  }

  @Override
  public final void initialize(final ParserContext context) {
    // names stays null until initialize runs.
    this.names = context.getHeaders();
    super.initialize(context);
  }

  @Override
  public final void reset(final ParserContext context) {
    // Replaces the lists rather than clearing them, so lists returned earlier by getBeans or toMap
    // keep their old rows.
    super.reset(context);
    for (int i = 0; i < this.beanTypes.length; i++) {
      this.beanLists[i] = new ArrayList(1000);
    }
  }

  /**
   * Returns a {@link Map} where each key represents a root level bean type, and the corresponding {@link List} values represent one bean per
   * parsed row.
   * @return a map with root level bean types, and a list of objects.
   */
  public Map<Class<?>, List<?>> toMap() {
    // Keys keep the order of beanTypes, and the values are the live lists, not copies.
    final Map<Class<?>, List<?>> out = new LinkedHashMap<>();
    for (int i = 0; i < this.beanTypes.length; i++) {
      out.put(this.beanTypes[i], this.beanLists[i]);
    }
    return out;
  }

  /**
   * Returns a {@link List} of beans of a given type, if it was captured during the parsing process. These beans will be in the same order as the
   * rows parsed from the input.
   *
   * @param beanType type of bean to return
   * @param <T>      root level bean type
   * @return a {@link List} of beans of the given type
   * @throws IllegalArgumentException if the given bean type isn't mapped to any root level bean during the parsing process, then an
   *                                  {@link IllegalArgumentException} will be thrown.
   */
  public <T> List<T> getBeans(final Class<T> beanType) {
    final int index = ArrayLookup.indexOf(this.beanTypes, beanType);
    if (index == -1) {
      throw new IllegalArgumentException("Unknown bean type '" + beanType.getSimpleName() + "'. Available types are: " + Arrays.toString(this.beanTypes));
    }
    return this.beanLists[index];
  }

}
