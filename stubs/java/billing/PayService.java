package billing;

import android.content.Context;

/**
 * Stand-in for the payment service, which can't be had here: it takes the order's name,
 * description and total price and always answers unpaid.
 */
public class PayService {

	public static boolean pay(Context context, String subject, String body, String price) {
		return false;
	}
}
