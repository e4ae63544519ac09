/*
 * Holds one menu record parsed from server JSON with Gson and passed between Android components as
 * a Parcelable. The static helpers parse either the whole string or the value under a key, as one
 * object or as a list; the keyed forms catch JSONException, the single-object one returning null
 * and the list one an empty list. The Parcel constructor and writeToParcel must handle the fields
 * in exactly the same order and encoding, with each boolean stored as one byte.
 */
package com.lanmerix.fdsc.her.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Menu implements Parcelable {

	/**
	 * Gson fills these by field name, so JSON keys must match the spelling exactly, switchX
	 * included; there are no naming annotations.
	 */
	private int forum_number;
	private String description;
	private boolean has_new;
	private int id;
	private String name;
	private String introduction;
	private boolean is_show_image;
	private String icon;
	/**
	 * RightAdapter loads this one, not icon or icon3, as the round row image.
	 */
	private String icon2;
	private String icon3;
	private int total_user;
	private int total_topic;
	private int total_post;
	/**
	 * Shown by RightAdapter after 今日： as the count of today's updates.
	 */
	private int total_updates;
	private String newest_topic_title;
	private boolean is_falls;
	private boolean is_aitao;
	private int switchX;
	private String order_by;
	private int limit_image;
	private boolean must_tag;
	private boolean join_reply;
	private boolean join_praise;
	private boolean reply_image;
	private String show_version;
	private String city_name;
	private boolean is_open_mood;
	private boolean has_expert;
	private int expert_show_type;
	private boolean is_identity_show;
	private boolean is_same_city;
	private boolean is_bind_phone;

	/**
	 * Parses the whole string as one Menu; malformed JSON makes Gson throw JsonSyntaxException,
	 * which is not caught here.
	 */
	public static Menu objectFromData(String str) {

		return new Gson().fromJson(str, Menu.class);
	}

	public static Menu objectFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			// getString turns the value under key into text, so this works whether that value is a
			// nested object or a string holding JSON; a missing key throws JSONException.
			return new Gson().fromJson(jsonObject.getString(key), Menu.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException, which is printed and not rethrown.
		return null;
	}

	public static List<Menu> arrayLeftFromData(String str) {

		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds Menu
		// objects rather than maps.
		Type listType = new TypeToken<ArrayList<Menu>>() {
		}.getType();

		return new Gson().fromJson(str, listType);
	}

	/**
	 * Same as the keyed single-object parser, but a JSONException yields an empty list, so callers
	 * can iterate without a null check in that case.
	 */
	public static List<Menu> arrayLeftFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			Type listType = new TypeToken<ArrayList<Menu>>() {
			}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<Menu>();
	}

	/**
	 * Reads fields in the order writeToParcel wrote them; any nonzero byte counts as true. A new
	 * field must go at the same position in both methods, or every later field is read from the
	 * wrong offset.
	 */
	protected Menu(Parcel in) {
		forum_number = in.readInt();
		description = in.readString();
		has_new = in.readByte() != 0;
		id = in.readInt();
		name = in.readString();
		introduction = in.readString();
		is_show_image = in.readByte() != 0;
		icon = in.readString();
		icon2 = in.readString();
		icon3 = in.readString();
		total_user = in.readInt();
		total_topic = in.readInt();
		total_post = in.readInt();
		total_updates = in.readInt();
		newest_topic_title = in.readString();
		is_falls = in.readByte() != 0;
		is_aitao = in.readByte() != 0;
		switchX = in.readInt();
		order_by = in.readString();
		limit_image = in.readInt();
		must_tag = in.readByte() != 0;
		join_reply = in.readByte() != 0;
		join_praise = in.readByte() != 0;
		reply_image = in.readByte() != 0;
		show_version = in.readString();
		city_name = in.readString();
		is_open_mood = in.readByte() != 0;
		has_expert = in.readByte() != 0;
		expert_show_type = in.readInt();
		is_identity_show = in.readByte() != 0;
		is_same_city = in.readByte() != 0;
		is_bind_phone = in.readByte() != 0;
	}

	/**
	 * Android uses this to rebuild Menu objects, and arrays of them, from a Parcel.
	 */
	public static final Creator<Menu> CREATOR = new Creator<Menu>() {
		@Override
		public Menu createFromParcel(Parcel in) {
			return new Menu(in);
		}

		@Override
		public Menu[] newArray(int size) {
			return new Menu[size];
		}
	};

	/**
	 * Accessor names follow the field names, as isIs_falls for is_falls; Gson reads the fields
	 * directly and does not use them.
	 */
	public int getForum_number() {
		return forum_number;
	}

	public void setForum_number(int forum_number) {
		this.forum_number = forum_number;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isHas_new() {
		return has_new;
	}

	public void setHas_new(boolean has_new) {
		this.has_new = has_new;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public boolean isIs_show_image() {
		return is_show_image;
	}

	public void setIs_show_image(boolean is_show_image) {
		this.is_show_image = is_show_image;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon2() {
		return icon2;
	}

	public void setIcon2(String icon2) {
		this.icon2 = icon2;
	}

	public String getIcon3() {
		return icon3;
	}

	public void setIcon3(String icon3) {
		this.icon3 = icon3;
	}

	public int getTotal_user() {
		return total_user;
	}

	public void setTotal_user(int total_user) {
		this.total_user = total_user;
	}

	public int getTotal_topic() {
		return total_topic;
	}

	public void setTotal_topic(int total_topic) {
		this.total_topic = total_topic;
	}

	public int getTotal_post() {
		return total_post;
	}

	public void setTotal_post(int total_post) {
		this.total_post = total_post;
	}

	public int getTotal_updates() {
		return total_updates;
	}

	public void setTotal_updates(int total_updates) {
		this.total_updates = total_updates;
	}

	public String getNewest_topic_title() {
		return newest_topic_title;
	}

	public void setNewest_topic_title(String newest_topic_title) {
		this.newest_topic_title = newest_topic_title;
	}

	public boolean isIs_falls() {
		return is_falls;
	}

	public void setIs_falls(boolean is_falls) {
		this.is_falls = is_falls;
	}

	public boolean isIs_aitao() {
		return is_aitao;
	}

	public void setIs_aitao(boolean is_aitao) {
		this.is_aitao = is_aitao;
	}

	public int getSwitchX() {
		return switchX;
	}

	public void setSwitchX(int switchX) {
		this.switchX = switchX;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public int getLimit_image() {
		return limit_image;
	}

	public void setLimit_image(int limit_image) {
		this.limit_image = limit_image;
	}

	public boolean isMust_tag() {
		return must_tag;
	}

	public void setMust_tag(boolean must_tag) {
		this.must_tag = must_tag;
	}

	public boolean isJoin_reply() {
		return join_reply;
	}

	public void setJoin_reply(boolean join_reply) {
		this.join_reply = join_reply;
	}

	public boolean isJoin_praise() {
		return join_praise;
	}

	public void setJoin_praise(boolean join_praise) {
		this.join_praise = join_praise;
	}

	public boolean isReply_image() {
		return reply_image;
	}

	public void setReply_image(boolean reply_image) {
		this.reply_image = reply_image;
	}

	public String getShow_version() {
		return show_version;
	}

	public void setShow_version(String show_version) {
		this.show_version = show_version;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public boolean isIs_open_mood() {
		return is_open_mood;
	}

	public void setIs_open_mood(boolean is_open_mood) {
		this.is_open_mood = is_open_mood;
	}

	public boolean isHas_expert() {
		return has_expert;
	}

	public void setHas_expert(boolean has_expert) {
		this.has_expert = has_expert;
	}

	public int getExpert_show_type() {
		return expert_show_type;
	}

	public void setExpert_show_type(int expert_show_type) {
		this.expert_show_type = expert_show_type;
	}

	public boolean isIs_identity_show() {
		return is_identity_show;
	}

	public void setIs_identity_show(boolean is_identity_show) {
		this.is_identity_show = is_identity_show;
	}

	public boolean isIs_same_city() {
		return is_same_city;
	}

	public void setIs_same_city(boolean is_same_city) {
		this.is_same_city = is_same_city;
	}

	public boolean isIs_bind_phone() {
		return is_bind_phone;
	}

	public void setIs_bind_phone(boolean is_bind_phone) {
		this.is_bind_phone = is_bind_phone;
	}

	/**
	 * Zero because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the order the Parcel constructor reads; null strings survive, since writeString
	 * and readString carry null through.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(forum_number);
		dest.writeString(description);
		// Booleans go out as one byte, 1 for true and 0 for false, matching the nonzero test on
		// read.
		dest.writeByte((byte) (has_new ? 1 : 0));
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(introduction);
		dest.writeByte((byte) (is_show_image ? 1 : 0));
		dest.writeString(icon);
		dest.writeString(icon2);
		dest.writeString(icon3);
		dest.writeInt(total_user);
		dest.writeInt(total_topic);
		dest.writeInt(total_post);
		dest.writeInt(total_updates);
		dest.writeString(newest_topic_title);
		dest.writeByte((byte) (is_falls ? 1 : 0));
		dest.writeByte((byte) (is_aitao ? 1 : 0));
		dest.writeInt(switchX);
		dest.writeString(order_by);
		dest.writeInt(limit_image);
		dest.writeByte((byte) (must_tag ? 1 : 0));
		dest.writeByte((byte) (join_reply ? 1 : 0));
		dest.writeByte((byte) (join_praise ? 1 : 0));
		dest.writeByte((byte) (reply_image ? 1 : 0));
		dest.writeString(show_version);
		dest.writeString(city_name);
		dest.writeByte((byte) (is_open_mood ? 1 : 0));
		dest.writeByte((byte) (has_expert ? 1 : 0));
		dest.writeInt(expert_show_type);
		dest.writeByte((byte) (is_identity_show ? 1 : 0));
		dest.writeByte((byte) (is_same_city ? 1 : 0));
		dest.writeByte((byte) (is_bind_phone ? 1 : 0));
	}
}
