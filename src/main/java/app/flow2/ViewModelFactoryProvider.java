/*
 * Supplies the ViewModelProvider.Factory for a ViewModel whose owner is resolved lazily. Invoking
 * forces the Lazy, and if the resulting owner offers its own default factory, that factory is
 * returned. Otherwise the MainFragment's default factory is the fallback. The id is stored and
 * switched on, but every branch runs the same steps, so the result does not depend on it.
 */
package app.flow2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import fun.calrovel.app.ui.main.MainFragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
   public final int id;
   public final MainFragment fragment;
   /**
    * Stored as Object even though the constructor takes a Lazy; each branch casts it back before
    * use.
    */
   public final Object viewModelLazy;

   public ViewModelFactoryProvider(MainFragment fragment, Lazy viewModelLazy, int id) {
      super(0);
      this.id = id;
      this.fragment = fragment;
      this.viewModelLazy = viewModelLazy;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0: {
            // The first getValue runs the Lazy's initializer and later calls return the cached
            // owner; a value that is not a ViewModelStoreOwner fails the cast.
            ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.viewModelLazy).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            // instanceof is false for null, so a missing owner falls through to the fragment's
            // factory as well.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)owner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory factory;
            if (factoryOwner != null) {
               factory = factoryOwner.getDefaultViewModelProviderFactory();
               // Guards a null factory from the owner; for example, an owner that is a Fragment
               // yields its own factory, while a bare ViewModelStore holder reaches the fallback.
               if (factory != null) {
                  return factory;
               }
            }

            factory = this.fragment.getDefaultViewModelProviderFactory();
            // The fragment's default factory must be non-null, otherwise this check throws with
            // the expression text as its message.
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
         }
         case 1: {
            // Same steps as id 0, with the same owner-first, fragment-second order.
            ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.viewModelLazy).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)owner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory factory;
            if (factoryOwner != null) {
               factory = factoryOwner.getDefaultViewModelProviderFactory();
               if (factory != null) {
                  return factory;
               }
            }

            factory = this.fragment.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
         }
         default: {
            // Every id other than 0 and 1 comes here and behaves like them.
            ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.viewModelLazy).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)owner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory factory;
            if (factoryOwner != null) {
               factory = factoryOwner.getDefaultViewModelProviderFactory();
               if (factory != null) {
                  return factory;
               }
            }

            // Same fallback as the other branches; the result depends only on the lazily resolved
            // owner and the fragment.
            factory = this.fragment.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
         }
      }
   }
}
