package com.android.mltcode.paycertificationapi;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window adapter that passes window closing on to the application holder. */
public class WindowCloseHandler extends WindowAdapter {

  public final WindowOwner owner;

  /**
   * Constructor.
   * @param owner the window owner for whose window this is the handler
   */
  public WindowCloseHandler(final WindowOwner owner) {
    this.owner = owner;
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    onWindowClosing(e);
  }

  public void onWindowClosing(final WindowEvent e) {
    // This always closes through the shared holder instance with null, whatever owner or event
    // this handler has.
    ApplicationHolder.instance.close(null);
  }
}
