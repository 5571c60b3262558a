// Stand-in for RxCache (io.rx_cache2.internal), not served by any registry here: only the members this project calls.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches what each provider method's loader emits, in memory and as JSON files in one folder.
 */
public final class RxCache {
    private final File folder;
    private final GsonSpeaker speaker;
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, Long> times = new ConcurrentHashMap<>();

    private RxCache(File folder, GsonSpeaker speaker) {
        this.folder = folder;
        this.speaker = speaker;
    }

    public static class Builder {
        public RxCache persistence(File folder, GsonSpeaker speaker) {
            return new RxCache(folder, speaker);
        }
    }

    /**
     * Each method returns the last value its loader (its Observable argument) emitted while that is
     * younger than the method's LifeCache; otherwise it subscribes the loader and keeps what it emits.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providerClass) {
        return (T) Proxy.newProxyInstance(providerClass.getClassLoader(), new Class<?>[]{providerClass}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            // The cache key is the method name alone, and every argument but the Observable is
            // ignored here, unlike RxCache, which also keys on DynamicKey and acts on
            // EvictProvider.
            String key = method.getName();
            File file = new File(folder, key + ".json");
            if (!times.containsKey(key) && file.exists()) {
                Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                values.put(key, speaker.fromJson(file, type));
                times.put(key, file.lastModified());
            }
            LifeCache life = method.getAnnotation(LifeCache.class);
            long maxAge = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
            Long time = times.get(key);
            if (time != null && System.currentTimeMillis() - time < maxAge) {
                return Observable.just(values.get(key));
            }
            Observable<Object> loader = null;
            for (Object arg : args) {
                if (arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                }
            }
            return loader.doOnNext(value -> {
                values.put(key, value);
                times.put(key, System.currentTimeMillis());
                try {
                    speaker.toJson(value, file);
                } catch (IOException e) {
                    // the memory copy still serves
                }
            });
        });
    }
}
