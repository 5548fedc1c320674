package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class ProductRelateCaseResponseBean extends ContentBean implements Serializable {

	private long productId;
	private String prodReportShareDesc;
	private String imgUrl;
	private String prodReportShareUrl;
	private String fileTypeEnum;
	private List<OrganizationProductContentBean> cases;
	private String fileUrl;
	private String fileName;
	private String fileSize;

	public long getProductId() {
		return productId;
	}

	public String getProdReportShareDesc() {
		return prodReportShareDesc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProdReportShareUrl() {
		return prodReportShareUrl;
	}

	public String getFileTypeEnum() {
		return fileTypeEnum;
	}

	public List<OrganizationProductContentBean> getCases() {
		return cases;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileSize() {
		return fileSize;
	}
}
