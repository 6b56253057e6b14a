/*
 * Holds static settings for animation loading, together with two singletons built on first use.
 * The settings cover the executor factory, the update mode, tracing and the cache switches; the
 * singletons are the network cache and the network loader. Tracing keeps one AnimationTrace per
 * thread, and beginSection and endSection return early while it is off. getNetworkLoader builds
 * its loader on top of getNetworkCache. Setting a different cache provider or fetcher clears the
 * matching singleton, so the next getter rebuilds it. The flags are plain fields with no locking;
 * only the two singletons use double-checked locking on volatile fields.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.AsyncUpdates;

import java.io.File;

/**
 * 全局资源配置类，用于管理动画系统中的缓存、执行器、调试追踪等核心依赖
 * 提供懒加载的单例组件访问接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieGlobals {
  public static final String TAG = "LOTTIE";
  // 动画执行器工厂，默认使用{DefaultExecutorFactory}实现
  // 支持通过setTaskExecutorFactory方法自定义执行器策略
  public static ExecutorFactory taskExecutorFactory = new DefaultExecutorFactory();
  // 动画更新线程模式
  public static AsyncUpdates asyncUpdates = AsyncUpdates.AUTOMATIC;
  /**
   * Change it through setTraceEnabled, which also creates traceLocal; setting it directly to true
   * while traceLocal is null makes getTrace throw NullPointerException.
   */
  public static boolean traceEnabled = false;
  // 缓存功能开关
  public static boolean networkCacheEnabled = true; // 网络缓存开关
  public static boolean imageCacheEnabled = true;
  public static boolean debug;
  public static NetworkCacheProvider cacheProvider;
  public static NetworkFetcher fetcher;
  /**
   * Created when tracing is first enabled and kept afterwards; each thread gets its own
   * AnimationTrace.
   */
  public static ThreadLocal<AnimationTrace> traceLocal;
  /**
   * volatile, so a thread that sees a non-null value on the unlocked read also sees a fully built
   * object.
   */
  public static volatile NetworkCache networkCache;
  public static volatile NetworkLoader networkLoader;

  public static float endSection(String section) {
    if (!traceEnabled) {
      return 0.0F;
    }
    // Example: with tracing on, beginSection("parse") and then endSection("parse") on the same
    // thread reach the same AnimationTrace.
    return getTrace().endSection(section);
  }

  public static boolean isTraceEnabled() {
    return traceEnabled;
  }

  public static void beginSection(String section) {
    if (!traceEnabled) {
      return;
    }
    getTrace().beginSection(section);
  }

  public static void setCacheProvider(NetworkCacheProvider provider) {
    NetworkCacheProvider current = cacheProvider;
    // No change when both are null or the provider equals the current one, so an equal provider
    // keeps the cache already built.
    if (current == null && provider == null || current != null && current.equals(provider)) {
      return;
    }
    cacheProvider = provider;
    // Clearing it makes the next getNetworkCache call build a cache from the new provider.
    networkCache = null;
  }

  public static void setTraceEnabled(boolean enabled) {
    if (traceEnabled != enabled) {
      traceEnabled = enabled;
      // Turning tracing off keeps traceLocal, so each thread's trace survives a later re-enable.
      if (enabled && traceLocal == null) {
        traceLocal = new ThreadLocal<>();
      }
    }
  }

  public static AnimationTrace getTrace() {
    // Relies on traceLocal existing, which setTraceEnabled(true) ensures.
    AnimationTrace trace = traceLocal.get();
    if (trace == null) {
      trace = new AnimationTrace();
      traceLocal.set(trace);
    }
    return trace;
  }

  public static boolean isImageCacheEnabled() {
    return imageCacheEnabled;
  }

  public static ExecutorFactory getTaskExecutorFactory() {
    return taskExecutorFactory;
  }

  public static void setNetworkCacheEnabled(boolean enabled) {
    networkCacheEnabled = enabled;
  }

  public static void setAsyncUpdates(AsyncUpdates updates) {
    asyncUpdates = updates;
  }

  public static void setImageCacheEnabled(boolean enabled) {
    imageCacheEnabled = enabled;
  }

  public static AsyncUpdates getAsyncUpdates() {
    return asyncUpdates;
  }

  public static void setFetcher(NetworkFetcher newFetcher) {
    NetworkFetcher current = fetcher;
    if (current == null && newFetcher == null || current != null && current.equals(newFetcher)) {
      return;
    }
    fetcher = newFetcher;
    // Clearing it makes the next getNetworkLoader call build a loader with the new fetcher.
    networkLoader = null;
  }

  public static void setTaskExecutorFactory(ExecutorFactory factory) {
    taskExecutorFactory = factory;
  }

  // 双重检查加锁，懒加载网络加载器
  @NonNull
  public static NetworkLoader getNetworkLoader(@NonNull Context context) {
    NetworkLoader loader = networkLoader;
    // The fast path reads the volatile field once without locking; the second read inside the lock
    // stops two threads from each building a loader.
    if (loader == null) {
      NetworkLoader created;
      synchronized (NetworkLoader.class) {
        created = networkLoader;
        if (created == null) {
          NetworkFetcher currentFetcher = fetcher;
          // Takes whatever getNetworkCache returns, which is null when network caching is off, and
          // uses DefaultNetworkFetcher when no fetcher is set.
          created = new NetworkLoader(getNetworkCache(context),
              currentFetcher == null ? new DefaultNetworkFetcher() : currentFetcher);
          networkLoader = created;
        }
      }
      return created;
    }
    return loader;
  }

  // 网络缓存关闭时返回null，否则懒加载缓存（默认目录为应用缓存目录下的lottie_network_cache）
  @Nullable
  public static NetworkCache getNetworkCache(@NonNull Context context) {
    // While disabled this returns null even if a cache was built earlier; that instance stays in
    // networkCache.
    if (!networkCacheEnabled) {
      return null;
    }
    // Only the application context is captured by the default provider lambda.
    Context applicationContext = context.getApplicationContext();
    NetworkCache cache = networkCache;
    if (cache == null) {
      NetworkCache created;
      synchronized (NetworkCache.class) {
        created = networkCache;
        if (created == null) {
          NetworkCacheProvider provider = cacheProvider;
          created = new NetworkCache(provider == null
              ? (() -> new File(applicationContext.getCacheDir(), "lottie_network_cache")) : provider);
          networkCache = created;
        }
      }
      return created;
    }
    return cache;
  }
}
