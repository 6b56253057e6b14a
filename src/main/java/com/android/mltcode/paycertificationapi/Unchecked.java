/*
 * Turns code that throws checked exceptions into calls that throw only unchecked ones. The apply,
 * accept, test, get and run helpers invoke a throwing functional object and pass any Throwable to
 * rethrow. The to* and bi* factories return standard functional, Runnable or Callable objects that
 * call those helpers on each invocation, so a failure surfaces when the object is invoked, not
 * when it is created. runAll runs a batch of runnables to the end and reports only the first
 * failure. wrapStream and wrapCollection hand a stream to as4.II0xO0.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class Unchecked
{
    /**
     * @param runnable the runnable to run
     * @param otherRunnable optional zero or more other runnables to run
     */
    @SafeVarargs
    public static void runAllSuppressed( final Xx000O0Xo<? extends Throwable> runnable,
                                         final Xx000O0Xo<? extends Throwable>... otherRunnable )
    {
        // Passing null as the handler makes runAll rethrow the first failure through rethrow, but
        // only after every runnable has had its turn.
        runAll( runnable, null, otherRunnable );
    }

    /**
     * Runs every runnable even if earlier ones throw; the first throwable goes to the handler.
     *
     * @param runnable the runnable to run
     * @param onRunnableThrows receives the first throwable; when null, it is rethrown unchecked
     * @param otherRunnable optional zero or more other runnables to run
     */
    @SafeVarargs
    public static void runAll( final Xx000O0Xo<? extends Throwable> runnable,
                               final OI0oXI0<Throwable, ? extends Throwable> onRunnableThrows,
                               final Xx000O0Xo<? extends Throwable>... otherRunnable )
    {
        // A null handler falls back to rethrow, so a failure in that case always ends in a thrown
        // exception.
        final OI0oXI0<Throwable, ? extends Throwable> runnableThrowsHandler = onRunnableThrows == null ? Unchecked::rethrow : onRunnableThrows;
        // All extra runnables are checked for null before any of them runs, so a null entry throws
        // NullPointerException with message "runnable" and nothing executes. The first runnable is
        // not checked here; if it is null, its NullPointerException is caught below as the first
        // failure.
        if( otherRunnable != null )
        {
            for( final Xx000O0Xo<? extends Throwable> r : otherRunnable )
            {
                Objects.requireNonNull( r, "runnable" );
            }
        }
        Throwable tSuppressed = null;
        try
        {
            runnable.run();
        }
        catch( final Throwable t )
        {
            tSuppressed = t;
        }
        if( otherRunnable != null )
        {
            for( final Xx000O0Xo<? extends Throwable> r : otherRunnable )
            {
                try
                {
                    r.run();
                }
                catch( final Throwable t )
                {
                    // Only the first throwable is kept; later ones are dropped rather than
                    // attached as suppressed. Example: if the first runnable throws A and the
                    // second throws B, the handler receives A and B is lost.
                    if( tSuppressed == null )
                    {
                        tSuppressed = t;
                    }
                }
            }
        }
        if( tSuppressed != null )
        {
            // Whatever the handler throws goes through rethrow. With the default handler, an
            // IOException first becomes an UncheckedIOException, is caught here, and is then
            // rethrown unchanged. If a custom handler returns normally, runAll returns normally.
            try
            {
                runnableThrowsHandler.accept( tSuppressed );
            }
            catch( final Throwable t1 )
            {
                throw rethrow( t1 );
            }
        }
    }

    public static <T, R, E extends Throwable> R applyUnchecked( final XIoIIIox<T, R, E> func,
                                                                final T arg )
    {
        // The throwing function is adapted to a supplier lambda, with arg captured, so that
        // getUnchecked does the catching.
        return getUnchecked( () -> func.apply( arg ) );
    }

    public static <T, R> Function<T, R> toFunction( final XIoIIIox<T, R, ?> func )
    {
        return arg -> applyUnchecked( func, arg );
    }

    public static <T, U, R, E extends Throwable> R applyBiUnchecked(
            IxOI0O<T, U, R, E> func,
            T                          arg1,
            U                          arg2 )
    {
        return getUnchecked( () -> func.apply( arg1, arg2 ) );
    }

    public static <T, E extends Throwable> void acceptUnchecked( final OI0oXI0<T, E> func,
                                                                 final T arg )
    {
        runUnchecked( () -> func.accept( arg ) );
    }

    public static <T, U, R> BiFunction<T, U, R> biFunction( final IxOI0O<T, U, R, ?> func )
    {
        return ( arg1, arg2 ) -> applyBiUnchecked( func, arg1, arg2 );
    }

    public static <T, U, E extends Throwable> void acceptBi( final OxIo0o<T, U, E> func,
                                                             final T arg1,
                                                             final U arg2 )
    {
        runUnchecked( () -> func.accept( arg1, arg2 ) );
    }

    public static <T, U> BiConsumer<T, U> biConsumer( final OxIo0o<T, U, ?> func )
    {
        return ( arg1, arg2 ) -> acceptBi( func, arg1, arg2 );
    }

    public static <T, E extends Throwable> boolean testUnchecked( final xIXx0IO<T, E> func,
                                                                  final T arg )
    {
        // Boolean tests go through getAsBooleanUnchecked, so the result stays a primitive boolean.
        return getAsBooleanUnchecked( () -> func.test( arg ) );
    }

    public static <T, U, E extends Throwable> boolean testBi( final IO00IOXxX<T, U, E> func,
                                                              final T arg1,
                                                              final U arg2 )
    {
        return getAsBooleanUnchecked( () -> func.test( arg1, arg2 ) );
    }

    public static <T> Predicate<T> toPredicate( final xIXx0IO<T, ?> func )
    {
        return arg -> testUnchecked( func, arg );
    }

    public static <T, U> BiPredicate<T, U> toBiPredicate(
            final IO00IOXxX<T, U, ?> func )
    {
        return ( arg1, arg2 ) -> testBi( func, arg1, arg2 );
    }

    public static Runnable toRunnable( final Xx000O0Xo<?> runnable )
    {
        return () -> runUnchecked( runnable );
    }

    /**
     * The shared base for value-returning calls: applyUnchecked, applyBiUnchecked, callUnchecked
     * and the suppliers from toSupplier all end here.
     */
    public static <T, E extends Throwable> T getUnchecked( final XxoooIIOx<T, E> supplier )
    {
        try
        {
            return supplier.get();
        }
        catch( final Throwable t )
        {
            // rethrow never returns normally. Writing throw in front lets this method end without
            // a return value on the failure path.
            throw rethrow( t );
        }
    }

    /**
     * The int, long and double getters call the supplier's oIX0oI directly with the same
     * catch-and-rethrow pattern instead of going through getUnchecked.
     */
    public static <E extends Throwable> int getAsInt( final X00XXI0I<E> supplier )
    {
        try
        {
            return supplier.oIX0oI();
        }
        catch( final Throwable t )
        {
            throw rethrow( t );
        }
    }

    public static <E extends Throwable> long getAsLong( final oIxxo0oo<E> supplier )
    {
        try
        {
            return supplier.oIX0oI();
        }
        catch( final Throwable t )
        {
            throw rethrow( t );
        }
    }

    public static <E extends Throwable> double getAsDouble( final oXXIoOII<E> supplier )
    {
        try
        {
            return supplier.oIX0oI();
        }
        catch( final Throwable t )
        {
            throw rethrow( t );
        }
    }

    public static <E extends Throwable> boolean getAsBooleanUnchecked(
            final xxxooox0<E> supplier )
    {
        try
        {
            return supplier.getAsBoolean();
        }
        catch( final Throwable t )
        {
            throw rethrow( t );
        }
    }

    public static <T> Supplier<T> toSupplier( final XxoooIIOx<T, ?> supplier )
    {
        return () -> getUnchecked( supplier );
    }

    public static <E extends Throwable> void acceptInt( final IXIxoo0x<E> consumer,
                                                        final int arg )
    {
        runUnchecked( () -> consumer.accept( arg ) );
    }

    public static <E extends Throwable> void acceptLong( final IxxXIX0I<E> consumer,
                                                         final long arg )
    {
        runUnchecked( () -> consumer.accept( arg ) );
    }

    public static <E extends Throwable> void acceptDouble( final oIOXOoIxx<E> consumer,
                                                           final double arg )
    {
        runUnchecked( () -> consumer.accept( arg ) );
    }

    public static <E extends Throwable> double applyDoubles( final xxx0OXo<E> function,
                                                             final double arg1, final double arg2 )
    {
        // Reuses getAsDouble by wrapping the two-argument call in a lambda that captures both
        // values.
        return getAsDouble( () -> function.oIX0oI( arg1, arg2 ) );
    }

    /**
     * The base for every void helper: acceptUnchecked, acceptBi, acceptInt, acceptLong,
     * acceptDouble and the Runnable from toRunnable all delegate here.
     */
    public static <E extends Throwable> void runUnchecked( final Xx000O0Xo<E> runnable )
    {
        try
        {
            runnable.run();
        }
        catch( final Throwable t )
        {
            throw rethrow( t );
        }
    }

    public static <V, E extends Throwable> V callUnchecked( final oO0IOXoO<V, E> callable )
    {
        // The callable is adapted by method reference to the supplier type getUnchecked expects,
        // so any throwable from call is handled there.
        return getUnchecked( callable::call );
    }

    public static <V> Callable<V> toCallable( final oO0IOXoO<V, ?> callable )
    {
        return () -> callUnchecked( callable );
    }

    public static <T> Consumer<T> toConsumer( final OI0oXI0<T, ?> consumer )
    {
        return arg -> acceptUnchecked( consumer, arg );
    }

    /**
     * Maps a throwable to an unchecked one and always throws it itself; the RuntimeException
     * return type only lets callers write throw rethrow(t). RuntimeException and Error are
     * rethrown as they are, and IOException becomes UncheckedIOException. Any other checked
     * throwable, such as InterruptedException, becomes UndeclaredThrowableException. A null
     * argument throws NullPointerException with message "throwable".
     */
    public static RuntimeException rethrow( final Throwable throwable )
    {
        Objects.requireNonNull( throwable, "throwable" );
        if( throwable instanceof RuntimeException )
        {
            throw ( RuntimeException ) throwable;
        }
        if( throwable instanceof Error )
        {
            throw ( Error ) throwable;
        }
        if( throwable instanceof IOException )
        {
            throw new UncheckedIOException( ( IOException ) throwable );
        }
        throw new UndeclaredThrowableException( throwable );
    }

    // Stream wrappers

    /**
     * Wraps a {@link Stream} in a {@link as4.II0xO0}.
     *
     * @param stream the stream to wrap
     * @return the wrapped stream
     */
    public static < T > as4.II0xO0< T > wrapStream(
            final Stream< T > stream )
    {
        // Does nothing but pass the stream to the as4.II0xO0 constructor.
        return new as4.II0xO0<>( stream );
    }

    /**
     * Wraps the stream of a {@link Collection} in a {@link as4.II0xO0}.
     *
     * @param collection the collection whose stream is wrapped
     * @return the wrapped stream
     */
    public static < E > as4.II0xO0< E > wrapCollection(
            final Collection< E > collection )
    {
        // Takes collection.stream() and forwards it to wrapStream, so a null collection throws
        // NullPointerException here.
        return wrapStream( collection.stream() );
    }
}
