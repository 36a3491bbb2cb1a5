/*
 * Serializable holder for invoice details: bank account, bank, company address, invoice title,
 * whether the title is a company or a person, invoice type, phone and taxpayer number. It has
 * plain getters and setters. Being Serializable lets it travel in an Intent extra or a Bundle.
 * Nothing is validated, so any field may be null or empty.
 */
package cn.beltavik.Tools;

import java.io.Serializable;

//发票信息



public class FaPiaoInfo implements Serializable {

	
	private String accountopening;//开户行账号
	private String bankopening;//开户行
	private String companyaddress;//公司地址
	private String companyname;//公司抬头
	private String invoicecharacter;//判断是公司抬头  还是个人
	private String invoicetype;//发票种类
	private String phonenumber;//公司电话
	private String taxpayerIdentificationNumber;//纳税人识别号
	
	/**
	 * Leaves all eight fields null, to be filled later through the setters.
	 */
	public FaPiaoInfo() {
	}

	/**
	 * All eight parameters are Strings, so swapping two arguments still compiles and silently
	 * stores values in the wrong fields. Keep the order as declared.
	 */
	public FaPiaoInfo(String accountopening, String bankopening,
			String companyaddress, String companyname,
			String invoicecharacter, String invoicetype, String phonenumber,
			String taxpayerIdentificationNumber) {
		this.accountopening = accountopening;
		this.bankopening = bankopening;
		this.companyaddress = companyaddress;
		this.companyname = companyname;
		this.invoicecharacter = invoicecharacter;
		this.invoicetype = invoicetype;
		this.phonenumber = phonenumber;
		this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
	}

	public String getAccountopening() {
		return accountopening;
	}

	public void setAccountopening(String accountopening) {
		this.accountopening = accountopening;
	}

	public String getBankopening() {
		return bankopening;
	}

	public void setBankopening(String bankopening) {
		this.bankopening = bankopening;
	}

	public String getCompanyaddress() {
		return companyaddress;
	}

	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getInvoicecharacter() {
		return invoicecharacter;
	}

	public void setInvoicecharacter(String invoicecharacter) {
		this.invoicecharacter = invoicecharacter;
	}

	public String getInvoicetype() {
		return invoicetype;
	}

	public void setInvoicetype(String invoicetype) {
		this.invoicetype = invoicetype;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getTaxpayerIdentificationNumber() {
		return taxpayerIdentificationNumber;
	}

	public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
		this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order and shows unset ones as "null". For example, a
		// new FaPiaoInfo() starts with "FaPiaoInfo [accountopening=null, bankopening=null".
		return "FaPiaoInfo [accountopening=" + accountopening + ", bankopening="
				+ bankopening + ", companyaddress=" + companyaddress
				+ ", companyname=" + companyname + ", invoicecharacter="
				+ invoicecharacter + ", invoicetype=" + invoicetype
				+ ", phonenumber=" + phonenumber
				+ ", taxpayerIdentificationNumber="
				+ taxpayerIdentificationNumber + "]";
	}
	
	
	
	
}
