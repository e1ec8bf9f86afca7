/*
 * Binds a list of bank accounts to RecyclerView rows. `onCreateViewHolder` inflates `bank_item`,
 * and each `ViewHolder` looks up its three text views once. `onBindViewHolder` then fills those
 * views from the account at the row's position. `getItemCount` reads the list's size on every
 * call, so the list passed in must not be null.
 */
package com.lormetia.beautysalons.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.BankAccount;

import java.util.List;

/**
 * Shows the bank accounts to transfer to: bank, account name and account number.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    private List<BankAccount> accountList;

    /**
     * The list is stored as given and is not copied; rows reflect it only after RecyclerView
     * rebinds them.
     */
    public BankAdapter(List<BankAccount> accountList) {
        this.accountList = accountList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and is always below `getItemCount`, so it indexes
        // `accountList` directly.
        BankAccount account = accountList.get(position);
        holder.bankName.setText(account.getBankName());
        holder.accountName.setText(account.getAccountName());
        holder.accountNumber.setText(account.getAccountNumber());
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView bankName;
        TextView accountName;
        TextView accountNumber;

        /**
         * The views are found once per holder, so every later rebind reuses them without searching
         * the layout again.
         */
        ViewHolder(View view) {
            super(view);
            bankName = view.findViewById(R.id.bankName);
            accountName = view.findViewById(R.id.accountName);
            accountNumber = view.findViewById(R.id.accountNumber);
        }
    }
}
