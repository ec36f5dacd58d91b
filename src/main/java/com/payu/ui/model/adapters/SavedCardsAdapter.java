/*
 * Binds a list of payment modes to saved card rows, taking each row's card from its PaymentMode.
 * The list is held by reference, so getSavedCards returns the same list that removeItem shrinks.
 * Callers change the display through onManageMode, and through the refreshing field followed by
 * refresh(). AdapterListener hears back in two cases: a delete tap gives the row's current
 * position and its card, and refresh() reports once it has rebound the rows.
 */
package com.payu.ui.model.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.payu.base.models.PaymentMode;
import com.payu.base.models.SavedCardOption;
import com.payu.ui.R;
import com.payu.ui.viewmodel.SharedViewModel;

import java.util.ArrayList;

/**
 * A row per saved card with its masked number and bank. In manage mode each row has a delete
 * control; while refreshing, rows are dimmed and their delete controls disabled.
 */
public final class SavedCardsAdapter extends RecyclerView.Adapter<SavedCardsAdapter.CardViewHolder> {
    /**
     * Read only while binding, so a new value shows only after refresh() or another full rebind.
     */
    public boolean refreshing;
    private Context context;
    private final AdapterListener listener;
    private ArrayList<PaymentMode> savedCards;
    private boolean manageMode;

    public SavedCardsAdapter(Context context, SharedViewModel sharedViewModel, AdapterListener listener,
                             ArrayList<PaymentMode> savedCards, Boolean manageMode) {
        this.context = context;
        this.listener = listener;
        this.savedCards = savedCards;
        this.manageMode = manageMode;
    }

    public ArrayList<PaymentMode> getSavedCards() {
        return savedCards;
    }

    public void setSavedCards(ArrayList<PaymentMode> savedCards) {
        this.savedCards = savedCards;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A null argument counts as false, and the rows rebind so each delete control shows or hides.
     */
    public void onManageMode(Boolean manageMode) {
        this.manageMode = Boolean.TRUE.equals(manageMode);
        notifyDataSetChanged();
    }

    /**
     * Only the removed row animates. The rows below move up without rebinding, which is why a tap
     * reads its position when it happens. An index out of range throws from ArrayList.remove.
     */
    public void removeItem(int position) {
        savedCards.remove(position);
        notifyItemRemoved(position);
    }

    public void refresh() {
        notifyDataSetChanged();
        listener.onAdapterRefreshed();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given or setContext(null) cleared it.
        Context inflaterContext = context != null ? context : parent.getContext();
        return new CardViewHolder(LayoutInflater.from(inflaterContext).inflate(R.layout.layout_saved_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        SavedCardOption card = savedCards.get(position).getSavedCardOption();
        holder.cardNumber.setText(card.getCardNumber());
        holder.bankName.setText(card.getBankName());
        holder.itemView.setAlpha(refreshing ? 0.5f : 1f);
        holder.delete.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        holder.delete.setEnabled(!refreshing);
        // The card is the one bound now, but the position is looked up on each tap so that it
        // stays right after earlier removals; it can be RecyclerView.NO_POSITION while the row
        // itself is being removed.
        holder.delete.setOnClickListener(v -> listener.onDeleteSavedOption(holder.getBindingAdapterPosition(), card));
    }

    @Override
    public int getItemCount() {
        return savedCards.size();
    }

    static final class CardViewHolder extends RecyclerView.ViewHolder {
        final TextView cardNumber;
        final TextView bankName;
        final TextView delete;

        CardViewHolder(View view) {
            super(view);
            cardNumber = view.findViewById(R.id.tvCardNumber);
            bankName = view.findViewById(R.id.tvBankName);
            delete = view.findViewById(R.id.tvDelete);
        }
    }

    public interface AdapterListener {
        void onDeleteSavedOption(int position, SavedCardOption savedCard);

        void onAdapterRefreshed();
    }
}
