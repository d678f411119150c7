/*
 * Carries the three values from buildSignedParams (encryption type, signature and Base64
 * ciphertext) to buildFormParam, which posts them as fields a, s and data.
 */
package api;

public class RequestParams {
	public int encryptType;
	public String signature;
	public String encryptedData;

	public int getEncryptType() {
		return encryptType;
	}

	public String getEncryptedData() {
		return encryptedData;
	}
	public String getSignature() {
		return signature;
	}

	public void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
	}

	public void setEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
