/*
 * Holds one uploaded attachment record inside an outer wrapper. The wrapper only stores and
 * returns the inner entity, which keeps the file path, type code, validity, owner id and code as
 * strings.
 */
package cn.net.norsaza.modules.entity.rep;

public class AuthUploadCardBase {

	private Customer_auth_attachmentEntity customer_auth_attachment;

	public void setCustomer_auth_attachment(Customer_auth_attachmentEntity customer_auth_attachment) {
		this.customer_auth_attachment = customer_auth_attachment;
	}

	public Customer_auth_attachmentEntity getCustomer_auth_attachment() {
		return customer_auth_attachment;
	}

	/**
	 * A non-static inner class, so creating one directly needs an enclosing AuthUploadCardBase,
	 * written as outer.new Customer_auth_attachmentEntity().
	 */
	public class Customer_auth_attachmentEntity {

		private String attPath;// 文件路径
		private String attType;// 0:身份证 1：文件 2：照片
		private String isValid;// 是否可用
		private String customerId;
		/**
		 * attCode has no format fixed here and is stored as given.
		 */
		private String attCode;


		public void setAttPath(String attPath) {
			this.attPath = attPath;
		}

		public void setAttType(String attType) {
			this.attType = attType;
		}

		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public void setAttCode(String attCode) {
			this.attCode = attCode;
		}

		public String getAttPath() {
			return attPath;
		}

		public String getAttType() {
			return attType;
		}

		public String getIsValid() {
			return isValid;
		}

		public String getCustomerId() {
			return customerId;
		}

		public String getAttCode() {
			return attCode;
		}
	}
}
