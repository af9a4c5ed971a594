package com.android.conceptcommon;

public final class R
{
	public static final class array
	{
		public static final int feedback_ignored_packages = 2131427328;
		public static final int wifi_ap_security = 2131427333;
		public static final int wifi_eap_method = 2131427334;
		public static final int wifi_p2p_status = 2131427336;
		public static final int wifi_p2p_wps_setup = 2131427335;
		public static final int wifi_security = 2131427331;
		public static final int wifi_security_no_eap = 2131427332;
		public static final int wifi_status = 2131427329;
		public static final int wifi_status_with_ssid = 2131427330;

		public array()
		{
		}
	}

	public static final class attr
	{
		public static final int state_encrypted = 2130772037;

		public attr()
		{
		}
	}

	public static final class color
	{
		public static final int action_sheet_background = 2131034152;
		public static final int overlay_bg = 2131034153;

		public color()
		{
		}
	}

	public static final class dimen
	{
		public static final int activity_horizontal_margin = 2131230733;
		public static final int activity_vertical_margin = 2131230734;

		public dimen()
		{
		}
	}

	public static final class drawable
	{
		public static final int ic_launcher = 2130837683;

		public drawable()
		{
		}
	}

	public static final class id
	{
		public static final int Button01 = 2131492950;
		public static final int Button02 = 2131492951;
		public static final int action_settings = 2131493054;
		public static final int button1 = 2131492949;
		public static final int close = 2131492994;
		public static final int imageView1 = 2131492960;
		public static final int webview = 2131492993;

		public id()
		{
		}
	}

	public static final class layout
	{
		public static final int activity_action_sheet = 2130903062;
		public static final int activity_overlay_view = 2130903068;

		public layout()
		{
		}
	}

	public static final class menu
	{
		public static final int action_sheet = 2131558400;
		public static final int overlay_view = 2131558406;

		public menu()
		{
		}
	}

	public static final class string
	{
		public static final int action_settings = 2131361884;
		public static final int app_name = 2131361830;
		public static final int available = 2131361835;
		public static final int connected = 2131361834;
		public static final int direct_connection = 2131361833;
		public static final int hello_world = 2131361885;
		public static final int not_available = 2131361836;
		public static final int not_set = 2131361831;
		public static final int proxy = 2131361832;
		public static final int status_description_checking = 2131361864;
		public static final int status_description_enabled = 2131361863;
		public static final int status_description_invalid_host = 2131361866;
		public static final int status_description_invalid_port = 2131361867;
		public static final int status_description_not_enabled = 2131361865;
		public static final int status_description_not_reachable = 2131361868;
		public static final int status_description_web_not_reachable = 2131361869;
		public static final int status_hostname_empty = 2131361848;
		public static final int status_hostname_notvalid = 2131361849;
		public static final int status_hostname_valid = 2131361850;
		public static final int status_port_empty = 2131361851;
		public static final int status_port_notvalid = 2131361852;
		public static final int status_port_valid = 2131361853;
		public static final int status_proxy_disabled = 2131361846;
		public static final int status_proxy_enabled = 2131361847;
		public static final int status_proxy_mobile_disabled = 2131361845;
		public static final int status_proxy_not_reachable = 2131361854;
		public static final int status_proxy_not_valid_informations = 2131361856;
		public static final int status_proxy_reachable = 2131361855;
		public static final int status_title_checking = 2131361838;
		public static final int status_title_enabled = 2131361837;
		public static final int status_title_invalid_host = 2131361859;
		public static final int status_title_invalid_port = 2131361860;
		public static final int status_title_not_enabled = 2131361839;
		public static final int status_title_not_reachable = 2131361861;
		public static final int status_title_web_not_reachable = 2131361862;
		public static final int status_web_not_reachable = 2131361857;
		public static final int status_web_reachable = 2131361858;
		public static final int status_wifi_enabled = 2131361840;
		public static final int status_wifi_enabled_disconnected = 2131361841;
		public static final int status_wifi_not_enabled = 2131361842;
		public static final int status_wifi_not_selected = 2131361844;
		public static final int status_wifi_selected = 2131361843;
		public static final int title_activity_action_sheet = 2131361883;
		public static final int title_activity_overlay_view = 2131361886;
		public static final int wifi_security_eap = 2131361876;
		public static final int wifi_security_none = 2131361870;
		public static final int wifi_security_psk_generic = 2131361875;
		public static final int wifi_security_short_eap = 2131361882;
		public static final int wifi_security_short_psk_generic = 2131361881;
		public static final int wifi_security_short_wep = 2131361877;
		public static final int wifi_security_short_wpa = 2131361878;
		public static final int wifi_security_short_wpa2 = 2131361879;
		public static final int wifi_security_short_wpa_wpa2 = 2131361880;
		public static final int wifi_security_wep = 2131361871;
		public static final int wifi_security_wpa = 2131361872;
		public static final int wifi_security_wpa2 = 2131361873;
		public static final int wifi_security_wpa_wpa2 = 2131361874;

		public string()
		{
		}
	}

	public static final class style
	{
		public static final int AppBaseTheme = 2131296267;
		public static final int Theme_Transparent = 2131296266;

		public style()
		{
		}
	}

	public static final class styleable
	{
		public static final int WifiEncryptionState[] = {
			2130772037
		};
		public static final int WifiEncryptionState_state_encrypted = 0;

		public styleable()
		{
		}
	}


	public R()
	{
	}
}
