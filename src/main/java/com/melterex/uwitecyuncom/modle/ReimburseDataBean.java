/*
 * Mutable holder for one reimbursement entry: many string fields, grouped by the form rows their
 * comments name, plus one int, num, that defaults to 0. Each getter returns what its setter last
 * stored, and no value is parsed, totalled or checked, so amounts, dates and quantities stay
 * exactly as the caller gave them. Several names differ only by a suffix or by naming style, such
 * as number, numbers, number1 and number2, or project_name and projectName, and each is a separate
 * field with its own accessors.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 报销的数据的Bean
 */
public class ReimburseDataBean {
	private static final long serialVersionUID = 1L;
	/** 第一行的事由 */
	private String xm;
	/** 第一行的事由与第二行的事由的字段的显示与隐藏 */
	private int num;
	/** 第一行的事由 */
	private String number;
	/** 第一行的日期的字段 */
	private String time;
	/** 第一行的金额的字段 */
	private String monery;
	/** 第一行总金额的字段 */
	private String totalprices;
	/** 第二行的事由 */
	private String numbers;
	/** 第二行的型号 */
	private String specifications;
	/** 第二行的用料 */
	private String materials;
	/** 第二行的供应商 */
	private String supplier_name;
	/** 第二行的质量 */
	private String quality;
	/** 第二行的报销人 */
	private String select_name;
	/** 第二行的送货人电话 */
	private String deliveryman;
	/** 选择项目 */
	private String project_name;
	/** 第二行的项目 */
	private String projectName;
	/** 第二行的备注 */
	private String remark;
	/** 第二行的单价 */
	private String unitprice;
	/** 第二行的总价 */
	private String totalprices1;
	/** 第二行数量 */
	private String number1;
	/** 第三行的内容 */
	private String content;
	/** 第三行金额 */
	private String contenta;
	/** 第三行日期 */
	private String contentb;
	/** 第四行项目 */
	private String project;
	/** 第五行进度 */
	private String schedule;
	/** 第六行报销人 */
	private String select_name2;
	/** 第六行进度 */
	private String budget2;
	/** 第六行数量 */
	private String purchase_quantity2;
	/** 第六行预算 */
	private String surplus2;
	/** 第七行项目 */
	private String project1;
	/** 第七行时间 */
	private String total_period;
	/** 第八行数量 */
	private String number2;
	/** 第八行单价 */
	private String unitprice1;
	/** 第八行最新进度 */
	private String Quantity_completed;
	/** 第八行剩余时间 */
	private String remaining_duration;
	/** 总价 */
	private String totalprices2;

	/**
	 * The fields ending in 2 (select_name2, budget2, purchase_quantity2, surplus2) are independent
	 * of each other and of the unsuffixed select_name, so setting select_name leaves select_name2
	 * unchanged.
	 */
	public String getSelect_name2() {
		return select_name2;
	}

	public void setSelect_name2(String select_name2) {
		this.select_name2 = select_name2;
	}

	public String getBudget2() {
		return budget2;
	}

	public void setBudget2(String budget2) {
		this.budget2 = budget2;
	}

	public String getPurchase_quantity2() {
		return purchase_quantity2;
	}

	public void setPurchase_quantity2(String purchase_quantity2) {
		this.purchase_quantity2 = purchase_quantity2;
	}

	public String getSurplus2() {
		return surplus2;
	}

	public void setSurplus2(String surplus2) {
		this.surplus2 = surplus2;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	/**
	 * Returns project_name, which is a different field from projectName. getProjectName and
	 * setProjectName use the other field, so a value set through setProject_name is not seen
	 * there.
	 */
	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getTotal_period() {
		return total_period;
	}

	public void setTotal_period(String total_period) {
		this.total_period = total_period;
	}

	public String getQuantity_completed() {
		return Quantity_completed;
	}

	/**
	 * The field name starts with an uppercase Q while the parameter does not. Java treats them as
	 * different names, so the assignment writes the field without needing this.
	 */
	public void setQuantity_completed(String quantity_completed) {
		Quantity_completed = quantity_completed;
	}

	public String getRemaining_duration() {
		return remaining_duration;
	}

	public void setRemaining_duration(String remaining_duration) {
		this.remaining_duration = remaining_duration;
	}

	public String getSelect_name() {
		return select_name;
	}

	public void setSelect_name(String select_name) {
		this.select_name = select_name;
	}

	public String getMaterials() {
		return materials;
	}

	public void setMaterials(String materials) {
		this.materials = materials;
	}

	public String getNumbers() {
		return numbers;
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getSupplier_name() {
		return supplier_name;
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDeliveryman() {
		return deliveryman;
	}

	public void setDeliveryman(String deliveryman) {
		this.deliveryman = deliveryman;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContenta() {
		return contenta;
	}

	public void setContenta(String contenta) {
		this.contenta = contenta;
	}

	public String getContentb() {
		return contentb;
	}

	public void setContentb(String contentb) {
		this.contentb = contentb;
	}

	public String getProject1() {
		return project1;
	}

	public void setProject1(String project1) {
		this.project1 = project1;
	}

	public String getNumber2() {
		return number2;
	}

	public void setNumber2(String number2) {
		this.number2 = number2;
	}

	public String getUnitprice1() {
		return unitprice1;
	}

	public void setUnitprice1(String unitprice1) {
		this.unitprice1 = unitprice1;
	}

	public String getTotalprices2() {
		return totalprices2;
	}

	public void setTotalprices2(String totalprices2) {
		this.totalprices2 = totalprices2;
	}

	/**
	 * Returned as stored. Setting unitprice to "5" and number1 to "3" leaves totalprices1 null
	 * until setTotalprices1 is called, because nothing here multiplies the two.
	 */
	public String getTotalprices1() {
		return totalprices1;
	}

	public void setTotalprices1(String totalprices1) {
		this.totalprices1 = totalprices1;
	}

	public String getNumber1() {
		return number1;
	}

	public void setNumber1(String number1) {
		this.number1 = number1;
	}

	/**
	 * unitprice and unitprice1 are separate fields, and neither is linked to any of the totals.
	 */
	public String getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Primitive int, so a new bean returns 0 rather than null before setNum is called.
	 */
	public int getNum() {
		return num;
	}

	/**
	 * Any int is stored, including negatives, because there is no range check.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	/**
	 * number and numbers are different fields, so getNumber never returns what setNumbers stored.
	 */
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMonery() {
		return monery;
	}

	public void setMonery(String monery) {
		this.monery = monery;
	}

	/**
	 * totalprices, totalprices1 and totalprices2 are three separate strings, and none is computed
	 * from the others or from any amount field.
	 */
	public String getTotalprices() {
		return totalprices;
	}

	public void setTotalprices(String totalprices) {
		this.totalprices = totalprices;
	}

}
