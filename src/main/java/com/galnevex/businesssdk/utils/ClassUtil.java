/*
 * Creates objects through reflection by finding a public constructor that matches the given
 * parameter types and invoking it, and checks whether a class name can be loaded. The overloads
 * funnel into two bodies: the name-based ones resolve the class with Class.forName and then work
 * like the Class-based one. Every creation failure, from a missing class to a constructor that
 * throws, is caught, logged at debug level and turned into a null return, so callers must
 * null-check the result.
 */
package com.galnevex.businesssdk.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * 类工具类
 * 提供通过反射创建对象、判断类是否存在等功能
 */
public class ClassUtil {

    /**
     * 创建对象（无参）
     *
     * @param className 类名
     * @param <T>       对象类型
     * @return 创建的对象，失败返回null
     */
    public static <T> T createFromClass(String className) {
        // Empty type and argument arrays select the public no-argument constructor.
        return createFromClass(className, new Class[0], new Object[0]);
    }

    /**
     * 创建对象（传入参数类型和参数）
     *
     * @param className      类名
     * @param parameterTypes 参数类型数组
     * @param params         参数数组
     * @param <T>            对象类型
     * @return 创建的对象，失败返回null
     */
    public static <T> T createFromClass(String className, Class[] parameterTypes, Object[] params) {
        Logger.v("ClassUtil", "ClassUtil createFromClass() " + className + "   params " + Arrays.toString(params));
        try {
            Class clazz = Class.forName(className);
            // getConstructor matches declared parameter types exactly and sees only public
            // constructors, so a subclass type in parameterTypes will not find a constructor
            // declared with its supertype.
            Constructor<?> constructor = clazz.getConstructor(parameterTypes);
            constructor.setAccessible(true);
            return (T) constructor.newInstance(params);
        } catch (Exception e) {
            // Only the exception's class name is logged, not its message.
            Logger.d("ClassUtil", "ClassUtil createFromClass() params " + className + e.getClass().getName());
        }
        return null;
    }

    /**
     * 创建对象（传入Class和参数类型）
     *
     * @param clazz          类
     * @param parameterTypes 参数类型数组
     * @param params         参数数组
     * @param <T>            对象类型
     * @return 创建的对象，失败返回null
     */
    public static <T> T createFromClass(Class<?> clazz, Class[] parameterTypes, Object[] params) {
        Logger.v("ClassUtil", "ClassUtil createFromClass() " + clazz + "   params " + Arrays.toString(params));
        try {
            Constructor<?> constructor = clazz.getConstructor(parameterTypes);
            constructor.setAccessible(true);
            return (T) constructor.newInstance(params);
        } catch (Exception e) {
            Logger.d("ClassUtil", "ClassUtil createFromClass() params " + clazz + e.getClass().getName());
        }
        return null;
    }

    /**
     * 创建对象（不用传入参数类型，默认根据参数推断）
     *
     * @param className 类名
     * @param params    参数数组
     * @param <T>       对象类型
     * @return 创建的对象，失败返回null
     */
    public static <T> T createFromClass(String className, Object... params) {
        Class[] parameterTypes = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            Object param = params[i];
            // Activity is tested before Context because an Activity is also a Context; for
            // example, passing an Activity and a String looks up a constructor declared as
            // (Activity, String), not (Context, String).
            if (param instanceof Activity) {
                parameterTypes[i] = Activity.class;
            } else if (param instanceof Context) {
                parameterTypes[i] = Context.class;
            } else {
                // Any other argument contributes its exact runtime class, so an Integer argument
                // needs a constructor declared with Integer rather than int.
                parameterTypes[i] = param.getClass();
            }
        }
        return createFromClass(className, parameterTypes, params);
    }

    /**
     * 创建对象（传入Class）
     *
     * @param clazz 类
     * @param <T>   对象类型
     * @return 创建的对象，失败返回null
     */
    public static <T> T createFromClass(Class<?> clazz) {
        Logger.v("ClassUtil", "ClassUtil createFromClass() " + clazz);
        try {
            Constructor<?> constructor = clazz.getConstructor();
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            Logger.d("ClassUtil", "ClassUtil createFromClass() " + clazz + e.getClass().getName());
        }
        return null;
    }

    /**
     * 判断类是否存在
     *
     * @param className 类名
     * @return 类存在返回true，否则返回false
     */
    public static boolean existClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            Logger.v("ClassUtil", "exist() ClassNotFoundException " + className);
            return false;
        }
    }
}
