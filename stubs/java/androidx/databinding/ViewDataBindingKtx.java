/*
 * Stand-in for androidx.databinding.ViewDataBindingKtx from the data binding runtime: lets a binding
 * watch a kotlinx Flow (a StateFlow of the view model) as one of its local fields. The flow is
 * collected in the lifecycle owner's scope, so watching ends when the owner is destroyed or the
 * field is given another flow; each value it emits is reported to the binding's onFieldChange.
 */
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ViewDataBindingKtx {

    private ViewDataBindingKtx() {
    }

    public static boolean updateStateFlowRegistration(ViewDataBinding viewDataBinding, int localFieldId, Flow<?> observable) {
        viewDataBinding.mInRegisterObserver = true;
        try {
            return viewDataBinding.updateRegistration(localFieldId, observable, StateFlowListener.FACTORY);
        } finally {
            viewDataBinding.mInRegisterObserver = false;
        }
    }

    private static final class StateFlowListener extends ViewDataBinding.LocalFieldListener {
        static final ViewDataBinding.ListenerFactory FACTORY = new ViewDataBinding.ListenerFactory() {
            @Override
            public ViewDataBinding.LocalFieldListener create(ViewDataBinding binding, int localFieldId) {
                return new StateFlowListener(binding, localFieldId);
            }
        };
        private Job observerJob;

        StateFlowListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        @SuppressWarnings("unchecked")
        void startObserving() {
            LifecycleOwner lifecycleOwner = owner;
            if (lifecycleOwner == null) {
                return;
            }
            final Flow<Object> flow = (Flow<Object>) target;
            Function2<Object, Continuation<? super Unit>, Object> onValue = new Function2<Object, Continuation<? super Unit>, Object>() {
                @Override
                public Object invoke(Object value, Continuation<? super Unit> continuation) {
                    if (target == flow) {
                        onChanged();
                    }
                    return Unit.INSTANCE;
                }
            };
            observerJob = FlowKt.launchIn(FlowKt.onEach(flow, onValue), LifecycleOwnerKt.getLifecycleScope(lifecycleOwner));
        }

        @Override
        void stopObserving() {
            if (observerJob != null) {
                observerJob.cancel(null);
                observerJob = null;
            }
        }
    }
}
