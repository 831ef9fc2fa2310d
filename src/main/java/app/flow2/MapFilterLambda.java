package app.flow2;

import app.map.marker.MapBounds;
import app.map.marker.MapItem;
import app.map.marker.MessageType;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map's marker filter combiners (kinds 7 and 8 of FragmentSuspendLambda, moved out of it):
 * MapViewModel combines the mist mode flag with the marker list (7) and with the visible bounds
 * (8). The caller leaves receiver unset; invoke fills in the flag and the combined value.
 */
public final class MapFilterLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public boolean flag;
   public final int id;
   public Object receiver;

   public MapFilterLambda(int arity, Continuation completion, int id) {
      super(arity, completion);
      this.id = id;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.id) {
         case 7: {
            boolean value = (Boolean)first;
            MapItem item = (MapItem)second;
            Continuation completion = (Continuation)third;
            MapFilterLambda lambda = new MapFilterLambda(3, completion, 7);
            lambda.flag = value;
            lambda.receiver = item;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 8: {
            boolean value = (Boolean)first;
            MapBounds bounds = (MapBounds)second;
            Continuation completion = (Continuation)third;
            MapFilterLambda lambda = new MapFilterLambda(3, completion, 8);
            lambda.flag = value;
            lambda.receiver = bounds;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         default:
            throw new IllegalStateException("MapFilterLambda has no kind " + this.id);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 7: {
            boolean selected = this.flag;
            MapItem item = (MapItem)this.receiver;
            ResultKt.throwOnFailure(result);
            // Filters out MessageType items while the flag is false; with the flag true every item
            // passes.
            return selected || !Intrinsics.areEqual(item, MessageType.INSTANCE);
         }
         case 8: {
            boolean selected = this.flag;
            MapBounds bounds = (MapBounds)this.receiver;
            ResultKt.throwOnFailure(result);
            // Yields the bounds only while the flag is false, and null otherwise.
            return !selected ? bounds : null;
         }
         default:
            throw new IllegalStateException("MapFilterLambda has no kind " + this.id);
      }
   }
}
