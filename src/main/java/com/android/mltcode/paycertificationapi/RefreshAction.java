/*
 * On execute, hands the inherited tag and the AppContext singleton to a newly created Dispatcher.
 */
package com.android.mltcode.paycertificationapi;

public class RefreshAction extends BaseTask {

	public RefreshAction(String value) {
		super(value);
	}

	@Override
	public void execute(){
		new Dispatcher().dispatch(tag, AppContext.getInstance());
	}

}
