// Stand-in for the in-app billing library and its store, which can't be had here: the store sells one item,
// "removeads", and answers unpaid. Only a test's own call to setPurchasedForTest may change that.
package net.robotmedia.billing;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingController {

	public interface IBillingObserver {
		void onPurchaseStateChanged(String itemId, boolean purchased);
	}

	static final List<IBillingObserver> observers = new ArrayList<>();
	static final Map<String, Boolean> items = new HashMap<>(Map.of("removeads", false));

	public static void registerObserver(IBillingObserver o) {
		observers.add(o);
	}

	public static void unregisterObserver(IBillingObserver o) {
		observers.remove(o);
	}

	public static boolean isPurchased(Context context, String itemId) {
		return items.getOrDefault(itemId, false);
	}

	public static void requestPurchase(Context context, String itemId, boolean confirm, String payload) {
		for (IBillingObserver o : new ArrayList<>(observers))
			o.onPurchaseStateChanged(itemId, isPurchased(context, itemId));
	}

	/** Answers every observer with the state of each item the store sells. */
	public static void restoreTransactions(Context context) {
		for (IBillingObserver o : new ArrayList<>(observers))
			for (Map.Entry<String, Boolean> e : items.entrySet())
				o.onPurchaseStateChanged(e.getKey(), e.getValue());
	}

	public static void setPurchasedForTest(String itemId, boolean purchased) {
		items.put(itemId, purchased);
	}
}
