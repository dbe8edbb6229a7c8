package com.brivilio.swwy.entity;

import com.a.a.a.b_2;

public class UserProfile {

	@b_2(b = "realname")
	public String realname;

	@b_2(b = "agencyId")
	public String agencyId;

	@b_2(b = "gradeName")
	public String gradeName;

	@b_2(b = "gradeTotal")
	public String gradeTotal;

	@b_2(b = "avatar")
	public String avatar;

}
