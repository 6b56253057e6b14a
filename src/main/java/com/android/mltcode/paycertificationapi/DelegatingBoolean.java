/*
 * Exposes a boolean by forwarding getValue to the delegate held by DelegatingValue, which must
 * implement BidirectionalCodec or the cast throws.
 */
package com.android.mltcode.paycertificationapi;

public class DelegatingBoolean extends DelegatingValue implements BidirectionalCodec {
   public DelegatingBoolean(FormulaBytesSource formulaBytesSource) {
      super(formulaBytesSource);
   }

   @Override
   public boolean getValue() {
      return ((BidirectionalCodec) this.getDelegate()).getValue();
   }
}
