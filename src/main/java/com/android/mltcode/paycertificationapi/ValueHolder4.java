/*
 * A value holder whose accept passes its held value to the visitor's onClear.
 */
package com.android.mltcode.paycertificationapi;

public class ValueHolder4<T> extends BaseValueHolder<T>
{
	public ValueHolder4(T value)
	{
		super(value);
	}

	@Override
	public void accept(Observer2<T> visitor)
	{
		visitor.onClear(getValue());
	}

}
