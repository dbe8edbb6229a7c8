/*
 * Holds public fields that fastjson fills from the listed JSON keys. Callers read the fields
 * directly, with no accessors, and every field starts null.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class UserProfile {

	@JSONField(name = "realname")
	public String realname;

	@JSONField(name = "agencyId")
	public String agencyId;

	@JSONField(name = "gradeName")
	public String gradeName;

	@JSONField(name = "gradeTotal")
	public String gradeTotal;

	@JSONField(name = "avatar")
	public String avatar;

}
