/*
 * Declares one continuation-based lookup of promotions by id and two account types.
 */
package app.promotion;

import account3.AccountType;

import kotlin.coroutines.Continuation;

public interface PromotionsApi {
   Object getPromotions(int id, AccountType accountType, AccountType accountTypeParam, Continuation continuation);
}
