/*
 * One class serves as both the reply envelope and each entry: the outer object's "data" list holds
 * the accounts, and each account fills its id, bank name, account name and account number from
 * snake_case JSON keys.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankAccount {

    @Expose
    @SerializedName("data")
    private List<BankAccount> data;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("bank_name")
    private String bankName;

    @Expose
    @SerializedName("account_name")
    private String accountName;

    @Expose
    @SerializedName("account_number")
    private String accountNumber;

    public List<BankAccount> getData() {
        return data;
    }

    /**
     * Returns an Integer, so it is null when an entry lacks "id"; unboxing it straight into an int
     * throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
