/*
 * Defines an abstract base and nine final nested state classes: empty, loading, error, success,
 * cancelled, timeout, running, closed and paused. Each state class holds a shared INSTANCE,
 * created when that class is initialised. Every construction chain ends by passing null to the
 * KindBase constructor. Because the constructors are public, an object made with new is distinct
 * from INSTANCE, so identity checks hold only for the INSTANCE objects.
 */
package com.android.mltcode.paycertificationapi;

/** A fixed set of singleton kinds. */
public abstract class PrimitiveKinds extends KindBase {
  /**
   * Each nested state's super(null) resolves here, since this is the only one-argument
   * constructor; the null marker is ignored and control moves to the no-argument constructor.
   */
  public PrimitiveKinds(ConstructorMarker marker) {
    this();
  }

  /**
   * Ends every construction chain by handing null to the KindBase constructor.
   */
  public PrimitiveKinds() {
    super(null);
  }

  /**
   * The nested classes below all follow this same pattern: a final subclass, a static INSTANCE,
   * and a public constructor calling super(null).
   */
  public static final class EmptyState extends PrimitiveKinds {

    /** The singleton instance of this class. */
    @NeverNull
    public static final PrimitiveKinds.EmptyState INSTANCE = new EmptyState();

    public EmptyState() {
      super(null);
    }
  }

  public static final class LoadingState extends PrimitiveKinds {

    /** The singleton instance of this class. */
    @NeverNull
    public static final PrimitiveKinds.LoadingState INSTANCE = new LoadingState();

    public LoadingState() {
      super(null);
    }
  }

  public static final class ErrorState extends PrimitiveKinds {

    /** The singleton instance of this class. */
    @NeverNull
    public static final PrimitiveKinds.ErrorState INSTANCE = new ErrorState();

    public ErrorState() {
      super(null);
    }
  }

  public static final class SuccessState extends PrimitiveKinds {

    /** The singleton instance of this class. */
    @NeverNull
    public static final PrimitiveKinds.SuccessState INSTANCE = new SuccessState();

    public SuccessState() {
      super(null);
    }
  }

  public static final class CancelledState extends PrimitiveKinds {

    /**
     * INSTANCE is created during class initialisation, so any code that reads it gets the same
     * object.
     */
    @NeverNull public static final PrimitiveKinds.CancelledState INSTANCE = new CancelledState();

    public CancelledState() {
      super(null);
    }
  }

  public static final class TimeoutState extends PrimitiveKinds {

    @NeverNull public static final PrimitiveKinds.TimeoutState INSTANCE = new TimeoutState();

    public TimeoutState() {
      super(null);
    }
  }

  public static final class RunningState extends PrimitiveKinds {

    @NeverNull public static final PrimitiveKinds.RunningState INSTANCE = new RunningState();

    public RunningState() {
      super(null);
    }
  }

  public static final class ClosedState extends PrimitiveKinds {

    @NeverNull public static final PrimitiveKinds.ClosedState INSTANCE = new ClosedState();

    public ClosedState() {
      super(null);
    }
  }

  public static final class PausedState extends PrimitiveKinds {

    @NeverNull public static final PrimitiveKinds.PausedState INSTANCE = new PausedState();

    public PausedState() {
      super(null);
    }
  }
}
