package wind.utils

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.location.Address
import android.location.Geocoder
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.location.LocationTracker
import app.spinner.OnSpinnerItemClickListener
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_WIDTH
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.evmerel.anemometeruvindex.activities.SplashActivity
import com.evmerel.anemometeruvindex.datalayers.model.WindInfoModel
import com.evmerel.anemometeruvindex.datalayers.model.forecast
import com.module.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import viewbinding.DialogDeleteBinding

/**
 * Method to read the saved wind forecast from preferences
 */
fun getSavedWindData(): forecast {
    // A missing value defaults to "{}", which Gson parses into a forecast with its fields unset.
    var json = AppPref.getInstance().sharedPreferences.getString("WIND_API_DATA", "{}")!!
    if (!json.equals("", true)) {
        json = AppPref.getInstance().sharedPreferences.getString("WIND_API_DATA", "{}")!!
    }
    return Gson().fromJson(json, forecast::class.java)
}

/**
 * Method to save the wind forecast as json in preferences
 */
fun saveWindData(list: forecast) {
    // Stored under the same key that getSavedWindData reads.
    val jsonString = Gson().toJson(list)
    AppPref.getInstance().setValue("WIND_API_DATA", jsonString)
}

/**
 * Extension method to check network connection is available or not
 */
fun hasInternet(context: Context): Boolean {
    return try {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.getNetworkCapabilities(manager.activeNetwork)
        // VALIDATED requires the network to have passed the system connectivity check, not only to
        // be connected. No active network gives null capabilities and so false.
        network?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

    } catch (exception: Exception) {
        try {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
        // Any failure while reading connectivity is reported as no internet.
        false
    }
}

/**
 * @param requestCode Pass specific integer value if you want result i.e. onActivityResult() or not
 *
 * Method to open system related settings for your app
 */
fun Activity.openAppSettings(requestCode: Int) {
    val intent: Intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }

    // A requestCode of zero or less starts the settings screen without waiting for a result.
    if (requestCode > 0) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }

}

/**
 * Method to open rate dialog for your app
 */
fun Context.rateApp() {
    val uri: Uri = Uri.parse("market://details?id=$packageName")
    val goToMarketIntent = Intent(Intent.ACTION_VIEW, uri)
    val flags =
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    goToMarketIntent.addFlags(flags)
    // The market scheme opens the store app. When no app handles it, the web store page is opened
    // instead.
    try {
        startActivity(goToMarketIntent)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Method to get weather icon from weather description
 */
fun getWeatherIcon(weather: String?, context: Context): Drawable? {
    val response = weather?.trim()
    // Matching trims the text and ignores case against the localized resource strings, so the
    // weather text must be in the app language. Null or unmatched text gets the full sun icon.
    return when {
        response.equals(context.getString(R.string.clouds), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_cloudy)
        }
        response.equals(context.getString(R.string.light_rain), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_light_rain)
        }
        response.equals(context.getString(R.string.clear_sky), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_full_sun)
        }
        response.equals(context.getString(R.string.broken_clouds), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_scattered_clouds)
        }
        response.equals(context.getString(R.string.overcast_clouds), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_thunderstorm)
        }
        response.equals(context.getString(R.string.few_clouds), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_scattered_clouds)
        }
        response.equals(context.getString(R.string.scattered_clouds), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_scattered_clouds)
        }
        response.equals(context.getString(R.string.moderate_rain), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_shower_rain)
        }
        response.equals(context.getString(R.string.rain), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_shower_rain)
        }
        response.equals(context.getString(R.string.cloudy), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_cloudy)
        }
        response.equals(context.getString(R.string.mostly_cloudy), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_cloudy)
        }
        response.equals(context.getString(R.string.smoke), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_mist)
        }
        response.equals(context.getString(R.string.snow), true) -> {
            ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_snow)
        }
        else -> ContextCompat.getDrawable(context, com.evmerel.anemometeruvindex.R.drawable.ic_full_sun)
    }
}

/**
 * Method to share app link
 * @param shareText Pass your content in string which is to be share along with market link
 */
fun Context.shareApp(shareText: String) {
    val shareContentWithAppUrl =
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "$shareText\n\nhttps://play.google.com/store/apps/details?id=$packageName"
            )
            type = "text/plain"
        }
    startActivity(
        Intent.createChooser(
            shareContentWithAppUrl,
            "Share"
        )
    )
}

/**
 *  View click listener will open dialogue
 * @param clickListener click listener callback when action set into positive button
 * @param deleteAll when 'DeleteAll' visible positive button click get delete all and when it's false it treats as single delete
 */
fun showDeleteDialog(
    activity: Activity,
    clickListener: View.OnClickListener,
    deleteAll: Boolean
) {
    val dialog = Dialog(activity)
    val binding = DialogDeleteBinding.inflate(activity.getLayoutInflater())
    val view = binding.root
    val params = WindowManager.LayoutParams()
    dialog.setContentView(view)
    val window = dialog.window
    if (window != null) {
        params.copyFrom(window.attributes)
        window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This replaces the MATCH_PARENT width above with 90% of SCREEN_WIDTH. For example, 1080
        // gives 972.
        params.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.attributes = params
    }
    val animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
    binding.cardDialog.startAnimation(animation)
    // The dialog only closes through its two buttons, not by back press or an outside tap.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    binding.tvDescription.setText(
        if (deleteAll) activity.getResources().getString(R.string.delete_all_desc) else activity.getResources().getString(
            R.string.delete_desc
        )
    )
    binding.btnDelete.setOnClickListener {
        // The dialog closes before the callback runs, so the callback may safely open another
        // dialog.
        dialog.dismiss()
        clickListener.onClick(it)
    }
    binding.btnCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Method to display notification
 * @param channelId channel id to create notification channel.
 * @param title set notification title
 * @param message set message to be display as notification content
 */
fun showNotification(
    context: Context,
    channelId: String,
    notification_id: Int,
    title: String,
    descriptions: String,
    intent: Intent
) = with(context) {
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Request code 0 is shared by every call, so FLAG_UPDATE_CURRENT gives the live PendingIntent
    // this intent's extras. FLAG_ONE_SHOT lets the PendingIntent be sent only once.
    val pendingIntent = PendingIntent.getActivity(
        this, 0 /* Request code */, intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val color = ContextCompat.getColor(this, R.color.colorPrimary)
    // On Android O and above the notification only shows once its channel exists. Creating an
    // existing channel id again does not change its importance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel = NotificationChannel(
            channelId,
            getString(R.string.scheduled_notification),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.description = getString(R.string.scheduled_notification)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(true)
        manager.createNotificationChannel(notificationChannel)
    }
    val notificationBuilder = NotificationCompat.Builder(this, channelId)

    notificationBuilder.setSmallIcon(com.evmerel.anemometeruvindex.R.mipmap.ic_launcher_round)
    notificationBuilder.setContentTitle(title)
        .setContentText(descriptions)
    notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(descriptions))
    notificationBuilder.setAutoCancel(true)
    notificationBuilder.setSound(defaultSoundUri)
    notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        .setColor(color)
        .setContentIntent(pendingIntent)
    manager.notify(notification_id, notificationBuilder.build())
}

/**
 * Boolean value to check whether app is installed from playstore or not
 */
fun Context.isInstalledFromPlayStore(): Boolean {
    val playStoreNames: MutableList<String> = ArrayList(
        listOf(
            "com.android.vending",
            "com.google.android.feedback",
            "com.sec.android.app.samsungapps",
            "com.realmestore.app",
            "com.amazon.venezia",
            "vivo",
            "xiaomi",
            "com.heytap.market"
        )
    )
    try {
        // On API 30 and above the initiating package from getInstallSourceInfo is used. Older
        // versions use the deprecated getInstallerPackageName.
        return Build.VERSION.SDK_INT.let {
            @Suppress("DEPRECATION")
            if (it >= Build.VERSION_CODES.R) packageManager?.getInstallSourceInfo(packageName)?.initiatingPackageName else packageManager?.getInstallerPackageName(
                packageName
            )
        }.let {
            // Matching is by substring, so "vivo" or "xiaomi" match any installer package name
            // that contains them. A null installer gives false.
            it != null && playStoreNames.any { p ->
                it.contains(p)
            }
        }
    } catch (_: PackageManager.NameNotFoundException) {
    }
    return false
}

/**
 * Method to get city name from location
 * @param context context of activity
 * @param lat value of latitude which is generate from callback
 * @param long value of longitude which is generate from callback
 * @see getSavedOrCurrentLocation
 */
fun getCityName(context: Context, lat: String, long: String): String? {
    var cityName: String? = null
    // A bad number string or a geocoder failure is swallowed here, and null is returned, as for a
    // place the geocoder does not know.
    try {
        val gcd = Geocoder(context, Locale.getDefault())
        val addresses: List<Address>? =
            gcd.getFromLocation(lat.toDouble(), long.toDouble(), 5)
        // A null or empty list leaves cityName null. Only the first of up to five results is
        // read, and its locality may itself be null.
        if (addresses?.isEmpty() != true) {
            cityName = addresses?.get(0)?.locality
        }


    } catch (e: Exception) {
    }

    return cityName
}

/**
 * Method to get saved location, or to fetch and save the current location
 * when nothing is saved or when fetchCurrent is true
 * @param context context of activity
 * @param fetchCurrent pass true to always fetch current location
 */
fun getSavedOrCurrentLocation(context: Context, fetchCurrent: Boolean): LocationCoordinates {
    val savedLat = AppPref.getInstance().sharedPreferences.getString("LOCATION_LAT", "0.0")!!
    // A saved location counts as present when either coordinate differs from "0.0". fetchCurrent =
    // true skips the saved pair even when one exists.
    if ((!savedLat.equals("0.0", true) ||
                !AppPref.getInstance().sharedPreferences.getString("LOCATION_LONG", "0.0")!!
                    .equals("0.0", true)) && !fetchCurrent
    ) {
        return LocationCoordinates(
            AppPref.getInstance().sharedPreferences.getString("LOCATION_LAT", "0.0")!!,
            AppPref.getInstance().sharedPreferences.getString("LOCATION_LONG", "0.0")!!
        )
    }
    val locationTracker = LocationTracker(context)
    val cityName = getCityName(
        context,
        locationTracker.getLatitude().toString(),
        locationTracker.getLongitude().toString()
    )
    // A null city name leaves the previously saved name in place, while the coordinates below are
    // always overwritten.
    if (cityName != null) {
        AppPref.getInstance().setValue("LOCATION_CITY_NAME", cityName)
    }
    AppPref.getInstance().setValue("LOCATION_LAT", locationTracker.getLatitude().toString())
    AppPref.getInstance().setValue("LOCATION_LONG", locationTracker.getLongitude().toString())
    return LocationCoordinates(
        locationTracker.getLatitude().toString(),
        locationTracker.getLongitude().toString()
    )
}

/**
 * Method to update colour to textview
 * @param context context of activity
 * @param content Pass string to be display in text view
 * @param start Pass starting position to apply specific colour to text view
 * @param end Pass ending position to apply specific colour to text view
 */
fun getColoredText(
    context: Context,
    content: String?,
    start: Int,
    end: Int
): Spannable? {
    // start is inclusive and end is exclusive, and both must lie within the
    // content or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
    // uncoloured.
    val coloredText: Spannable = SpannableString(content)
    coloredText.setSpan(
        ForegroundColorSpan(
            context.resources.getColor(
                R.color.colorPrimary, null
            )
        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return coloredText
}

/**
 * Method to create gradient effect
 * @param startColor colour value to create gradient effect as per given param
 * @param endColor colour value to create gradient effect as per given param
 * @param tvBinding Pass textview which to be apply for text apply
 */
fun createGradientShader(
    startColor: Int,
    endColor: Int,
    tvBinding: AppCompatTextView
): Shader {
    // The gradient runs vertically from y equal to the measured text width up to y = 0. endColor
    // sits at that width and startColor at 0. MIRROR reflects the colours beyond this span.
    return LinearGradient(
        0f, tvBinding.paint.measureText(tvBinding.text.toString()), 0f, 0f,
        intArrayOf(endColor, startColor),
        floatArrayOf(0f, 1f),
        Shader.TileMode.MIRROR
    )
}

/**
 * Method to get bitmap from vector drawable
 * @param vectorDrawable drawable will be retrieve from vector file
 */
fun vectorToBitmap(vectorDrawable: VectorDrawable): Bitmap {
    // Both intrinsic sizes must be positive, or createBitmap throws. ARGB_8888 keeps the
    // transparency of the vector.
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}

/**
 * Method to create gradient effect
 * @param startColorHexCode colour value to create gradient effect as per given param
 * @param endColorHexCode colour value to create gradient effect as per given param
 * @param context Context of activity
 */
fun createGradientDrawable(
    startColorHexCode: Int,
    endColorHexCode: Int,
    context: Context
): Drawable {
    val drawable: GradientDrawable =
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                startColorHexCode,
                endColorHexCode
            )
        )

    drawable.apply {
        shape = GradientDrawable.RECTANGLE

        cornerRadius = context.resources.getDimension(R.dimen.normalSize)
        // The stroke width is 1 in pixels, not dp.
        setStroke(
            1,
            context.resources.getColor(R.color.theme_stroke, null)
        )
    }
    return drawable
}

/**
 * Method to get Beaufort scale value of wind speed
 * @param windSpeed wind speed in m/s
 */
fun getBeaufortScale(windSpeed: Double): Int {
    val df = DecimalFormat("0.0")
    val formatedValue = df.format(windSpeed).toDouble()
    // Rounding to one decimal first lets the bands below leave gaps such as 0.2 to 0.3 without
    // losing values. DecimalFormat rounds half-even, so 5.46 becomes 5.5 and gives 4, and 0.25
    // becomes 0.2 and gives 0. Negative input reaches the else branch and gives 0.
    val beaufortScale: Int = when (formatedValue) {
        in 0.0..0.2 -> 0
        in 0.3..1.5 -> 1
        in 1.6..3.3 -> 2
        in 3.4..5.4 -> 3
        in 5.5..7.9 -> 4
        in 8.0..10.7 -> 5
        in 10.8..13.8 -> 6
        in 13.9..17.1 -> 7
        in 17.2..20.7 -> 8
        in 20.8..24.4 -> 9
        in 24.5..28.4 -> 10
        in 28.5..32.6 -> 11
        in 32.7..Double.MAX_VALUE -> 12
        else -> {
            0
        }
    }
    return beaufortScale
}

/**
 * Method to get correct wind direction
 * @param value wind direction in degrees
 * @return potential of wind direction
 */
fun getWindDirection(value: Double): String {
    // Sectors are 22.5 degrees wide and share their edge values, so an edge such as 33.75 goes to
    // the first listed sector that contains it. Any value no sector below holds, including the
    // span around 0 degrees and anything outside 0 to 360, falls to the else branch and reads as
    // North. For example, 90 gives East.
    return when (value) {
        in 348.75..11.25 -> {
            "North"
        }
        in 11.25..33.75 -> {
            "North/North East"
        }
        in 33.75..56.25 -> {
            "North East"
        }
        in 56.25..78.75 -> {
            "East/North East"
        }
        in 78.75..101.25 -> {
            "East"
        }
        in 101.25..123.75 -> {
            "East/South East"
        }
        in 123.75..146.25 -> {
            "South East"
        }
        in 146.25..168.75 -> {
            "South/South East"
        }
        in 168.75..191.25 -> {
            "South"
        }
        in 191.25..213.75 -> {
            "South/South West"
        }
        in 213.75..236.25 -> {
            "South West"
        }
        in 236.25..258.75 -> {
            "West/South West"
        }
        in 258.75..281.25 -> {
            "West"
        }
        in 281.25..303.75 -> {
            "West/North West"
        }
        in 303.75..326.25 -> {
            "North West"
        }
        in 326.25..348.75 -> {
            "North/North West"
        }
        else -> {
            "North"
        }
    }
}

/**
 * Method to convert fahrenheit to celcius
 * @param fahrenheit set value which is to be convert in celcius
 * @return calculated celcius value
 */
fun Double.fahrenheitToCelsius(): Double {
    val fahrenheit = this
    // For example, 212 gives 100.
    return 5 * (fahrenheit - 32) / 9
}

/**
 * Method to convert fahrenheit to kelvin
 * @param fahrenheit set value which is to be convert in kelvin
 * @return calculated kelvin value
 */
fun Double.fahrenheitToKelvin(): Double {
    val fahrenheit = this
    // For example, 32 gives 273.15.
    return 5 * (fahrenheit - 32) / 9 + 273.15
}

/**
 * Method to format a duration in minutes as hours and minutes
 * @param context context of activity which is to be integrate in method
 * @param timeStamp duration in minutes
 * @return formatted duration
 */
fun formatDuration(context: Context, timeStamp: Int): String {
    // Minutes are zero-padded to two digits. For example, 125 gives 2 hr then "05" min, 45 gives
    // "45" min, and 5 gives "05" min.
    var minutes: String = (timeStamp % 60).toString()
    if (minutes.length == 1)
        minutes = "0$minutes"
    return if (timeStamp < 60)
        "${minutes}${context.resources.getString(R.string.min)}"
    else "${(timeStamp / 60)}${context.resources.getString(R.string.hr)}$minutes${
        context.resources.getString(
            R.string.min
        )
    }"
}

/**
 * Method to format epoch milliseconds with the given pattern
 * @param formate date format pattern
 * @param value time in milliseconds
 * @return formatted date
 */
fun getFormattedDate(formate: String, value: Long): String {
    val formatter = SimpleDateFormat(formate, Locale.getDefault())
    return formatter.format(Date(value))
}

/**
 * Method to round up content upto given digit
 * @param value set value which is to be round up
 * @return rounded value
 */
fun Double.roundTwoDecimals(): Double {
    // Rounds half-even. For example, 3.14159 gives 3.14.
    val df = DecimalFormat("0.00")
    return df.format(this).toDouble()
}

/**
 * Method to calculate wind chill
 * @param t current temperature
 * @param v current windspeed
 * @return calculated wind chill in double format
 */
fun getWindChill(t: Double, v: Double): Double {
    // Coefficients of the standard wind chill formula, which expects t in degrees Fahrenheit and v
    // in mph. For example, t = 30 and v = 10 give about 21.25. With v = 0 the power terms vanish,
    // leaving 0.6215 * t + 35.74.
    return (0.6215 * t
            + 35.74 - Math.pow(
        v,
        .16
    ) * 35.75
            + t * 0.4275 * Math.pow(
        v,
        .16
    ))
}

/**
 * Method to display wind speed as per user choice
 * @param result value which is needs to be display
 * @param context context to of activity
 * @return formated wind speed
 */
fun formatWindSpeed(
    result: Double,
    context: Context
): String {
    // 0, the default, shows the stored m/s value without rounding. Unit 4 passes the raw value to
    // getBeaufortScale, which expects m/s.
    val windSpeedType = AppPref.getInstance().sharedPreferences.getInt(
        "WIND_SPEED_UNIT", 0
    )
    val output: String
    val unit: String
    when (windSpeedType) {
        1 -> {
            val df = DecimalFormat("0.00")
            unit = context.resources.getString(R.string.km_h)
            output = df.format(result * RefreshSettings.getKmhFactor())
        }
        2 -> {
            val df = DecimalFormat("0.00")
            unit = context.resources.getString(R.string.knots)
            output = df.format(result * RefreshSettings.getKnotsFactor())
        }
        3 -> {
            val df = DecimalFormat("0.00")
            unit = context.resources.getString(R.string.mph)
            output = df.format(result * RefreshSettings.getMphFactor())
        }
        4 -> {
            unit = context.resources.getString(R.string.Bft)
            output = "${getBeaufortScale(result)}"
        }
        else -> {
            unit = context.resources.getString(R.string.mps)
            output = "$result"
        }
    }
    return "$output $unit"
}

/**
 * Method to get value beaufortName
 * @param context context of activity
 * @param beaufortScaleValue Beaufort scale value from 0 to 12
 */
fun getBeaufortTitle(context: Context, beaufortScaleValue: Int): String {
    // Values outside 0 to 12 fall back to the calm title.
    return when (beaufortScaleValue) {
        0 -> context.resources.getString(R.string.title_calm)
        1 -> context.resources.getString(R.string.title_light_air)
        2 -> context.resources.getString(R.string.title_light_breeze)
        3 -> context.resources.getString(R.string.title_gentle_breeze)
        4 -> context.resources.getString(R.string.title_moderate_breeze)
        5 -> context.resources.getString(R.string.title_fresh_breeze)
        6 -> context.resources.getString(R.string.title_strong_breeze)
        7 -> context.resources.getString(R.string.title_moderate_gale)
        8 -> context.resources.getString(R.string.title_gale)
        9 -> context.resources.getString(R.string.title_strong_gale)
        10 -> context.resources.getString(R.string.title_storm)
        11 -> context.resources.getString(R.string.title_violent_storm)
        12 -> context.resources.getString(R.string.title_hurricane)
        else -> {
            context.resources.getString(R.string.title_calm)
        }
    }
}

/**
 * Method to get drawable resource id
 * @param imageName pass image name which is expected to retrieve
 * @param context context of activity
 * @return drawable resource id
 */
fun getDrawableId(imageName: String, context: Context): Int {
    // Returns 0 when no drawable has this name.
    return context.resources.getIdentifier(
        imageName,
        "drawable", context.packageName
    )
}

/**
 * Method to show popup
 * @param view view from which position pop up should open up
 * @param lstItems list of item to be display in pop up
 * @param context context of activity which is to be integrate in method
 * @param onClickListener callback item click listener
 * @param extra value to be used for callback
 */
fun showSpinnerPopup(
    view: View,
    lstItems: ArrayList<String>,
    context: Context,
    onClickListener: OnSpinnerItemClickListener,
    width: Int,
    extra: Int
) {
    val popupWindow = PopupWindow(context)
    popupWindow.setBackgroundDrawable(
        ContextCompat.getDrawable(
            context,
            com.evmerel.anemometeruvindex.R.drawable.drawble_only_btm_curve
        )
    )
    popupWindow.isOutsideTouchable = true
    val adapter = ArrayAdapter(context, com.evmerel.anemometeruvindex.R.layout.item_spinner, lstItems)

    val listViewItem = ListView(context)
    listViewItem.adapter = adapter
    listViewItem.onItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            // Action for ListView Item
            onClickListener.onItemClick(position, extra)
            popupWindow.dismiss()
        }
    popupWindow.width = width
    popupWindow.contentView = listViewItem
    // Dismissing here happens before the dismiss listener is set, so it does not trigger
    // onDismiss. A later item click calls onItemClick first, then dismisses, which calls
    // onDismiss.
    popupWindow.dismiss()
    popupWindow.setOnDismissListener {
        onClickListener.onDismiss()
    }
    // A y offset of -5 pixels pulls the popup slightly over the anchor view.
    popupWindow.showAsDropDown(view, 0, -5)
}

/**
 * Method to get list of wind info beaufort details
 * @param context context of activity
 * @return ArrayList of WindInfoModel
 */
fun getWindInfoList(context: Context): ArrayList<WindInfoModel> {
    // The list index equals the Beaufort number from 0 to 12, in the same order as
    // getBeaufortTitle.
    val data = ArrayList<WindInfoModel>()
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_calm),
            context.resources.getString(R.string.ic_calm),
            context.resources.getString(R.string.sea_calm),
            context.resources.getString(R.string.land_calm)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_light_air),
            context.resources.getString(R.string.ic_light_air),
            context.resources.getString(R.string.sea_light_air),
            context.resources.getString(R.string.land_light_air)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_light_breeze),
            context.resources.getString(R.string.ic_light_breeze),
            context.resources.getString(R.string.sea_light_breeze),
            context.resources.getString(R.string.land_light_breeze)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_gentle_breeze),
            context.resources.getString(R.string.ic_gentle_breeze),
            context.resources.getString(R.string.sea_gentle_breeze),
            context.resources.getString(R.string.land_gentle_breeze)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_moderate_breeze),
            context.resources.getString(R.string.ic_moderate_breeze),
            context.resources.getString(R.string.sea_moderate_breeze),
            context.resources.getString(R.string.land_moderate_breeze)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_fresh_breeze),
            context.resources.getString(R.string.ic_fresh_breeze),
            context.resources.getString(R.string.sea_fresh_breeze),
            context.resources.getString(R.string.land_fresh_breeze)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_strong_breeze),
            context.resources.getString(R.string.ic_strong_breeze),
            context.resources.getString(R.string.sea_strong_breeze),
            context.resources.getString(R.string.land_strong_breeze)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_moderate_gale),
            context.resources.getString(R.string.ic_moderate_gale),
            context.resources.getString(R.string.sea_moderate_gale),
            context.resources.getString(R.string.land_moderate_gale)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_gale),
            context.resources.getString(R.string.ic_gale),
            context.resources.getString(R.string.sea_gale),
            context.resources.getString(R.string.land_gale)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_strong_gale),
            context.resources.getString(R.string.ic_strong_gale),
            context.resources.getString(R.string.sea_strong_gale),
            context.resources.getString(R.string.land_strong_gale)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_storm),
            context.resources.getString(R.string.ic_strome),
            context.resources.getString(R.string.sea_storm),
            context.resources.getString(R.string.land_storm)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_violent_storm),
            context.resources.getString(R.string.ic_violent_storm),
            context.resources.getString(R.string.sea_violent_storm),
            context.resources.getString(R.string.land_violent_storm)
        )
    )
    data.add(
        WindInfoModel(
            context.resources.getString(R.string.title_hurricane),
            context.resources.getString(R.string.ic_hurricane),
            context.resources.getString(R.string.sea_hurricane),
            context.resources.getString(R.string.land_hurricane)
        )
    )
    return data
}

/**
 * Function to delete FCM token if ads are removed
 */
fun deleteTokenIfAdsRemoved() {
    val checkAdsRemoved = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    if (checkAdsRemoved)
        // deleteToken runs asynchronously, and its result is not awaited here.
        FirebaseMessaging.getInstance().deleteToken()
}

/**
 * Function to create Splash intent
 */
fun createSplashIntent(context: Context): Intent {
    // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the splash screen starts
    // a fresh task. The extra marks this launch as a restart.
    val intent = Intent(context, SplashActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra(RefreshSettings.getRestartExtraKey(), true)
    return intent
}
