/*
 * Renders one row of a lazy card list by taking the card at index and drawing it as a clickable
 * CreditCard.
 */
package payment.app.rentpayment.ui.screen.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import payment.app.rentpayment.model.response.authverification.CardDataModel
import payment.app.rentpayment.ui.component.CreditCard

/**
 * Declared on LazyItemScope, so it can only be called from a lazy list's item content.
 */
@Composable
fun LazyItemScope.CredCardListItem(
        items: List<CardDataModel>,
        index: Int,
        onCreditCardClick: (CardDataModel) -> Unit,
        ) {
  // index must lie within items. The remembered wrapper keeps one lambda instance until
  // onCreditCardClick changes.
  CreditCard(
    items[index],
    true,
    remember(onCreditCardClick) { { card: CardDataModel -> onCreditCardClick(card) } },
  )

}
