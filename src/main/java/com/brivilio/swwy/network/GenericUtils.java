/*
 * Finds, by reflection, which class a subclass binds to the first type parameter of a generic
 * ancestor class.
 */
package com.brivilio.swwy.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public class GenericUtils {

  // base 的第一个泛型参数在 sub 中的实际类型；无法确定时返回 null
  public static Class<?> getGenericClass(Class base, Class sub) {
    Map<TypeVariable<?>, Type> resolved = new HashMap<TypeVariable<?>, Type>();
    Class<?> clazz = sub;
    // Walks upward from sub, mapping each superclass's type variables to the arguments given and
    // replacing an argument that is an already resolved variable. For example, with C extends
    // B<String> and B<U> extends A<U>, U maps to String, then T maps to String.
    while (clazz != null && clazz != base) {
      Type superType = clazz.getGenericSuperclass();
      Class<?> superClass = clazz.getSuperclass();
      if (superType instanceof ParameterizedType) {
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        TypeVariable<?>[] vars = superClass.getTypeParameters();
        for (int i = 0; i < vars.length; i++) {
          Type arg = args[i];
          resolved.put(vars[i], resolved.containsKey(arg) ? resolved.get(arg) : arg);
        }
      }
      clazz = superClass;
    }
    // Null when sub does not extend base or base declares no type parameters.
    if (clazz == null || base.getTypeParameters().length == 0) {
      return null;
    }
    Type type = resolved.get(base.getTypeParameters()[0]);
    if (type instanceof ParameterizedType) {
      type = ((ParameterizedType) type).getRawType();
    }
    // A variable, wildcard or array left unresolved gives null; List<String> gives List.
    return type instanceof Class ? (Class<?>) type : null;
  }
}
