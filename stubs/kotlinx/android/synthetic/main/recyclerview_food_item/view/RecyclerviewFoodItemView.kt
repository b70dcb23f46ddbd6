// Small stand-in for the Kotlin Android Extensions synthetic properties of layout recyclerview_food_item (kotlinx.android.synthetic): each looks its view up with findViewById.
package kotlinx.android.synthetic.main.recyclerview_food_item.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.torrolix.weidou.R

/**
 * A missing view throws here at once; the real synthetic properties give null and fail only on
 * use.
 */
val View.btn_web_link: Button get() = findViewById<Button>(R.id.btn_web_link)!!
val View.btn_booking_link: Button get() = findViewById<Button>(R.id.btn_booking_link)!!
val View.txt_title: TextView get() = findViewById<TextView>(R.id.txt_title)!!
val View.txt_content: TextView get() = findViewById<TextView>(R.id.txt_content)!!
val View.txt_retails: TextView get() = findViewById<TextView>(R.id.txt_retails)!!
val View.img_ads: ImageView get() = findViewById<ImageView>(R.id.img_ads)!!
val View.img_price_1: ImageView get() = findViewById<ImageView>(R.id.img_price_1)!!
val View.img_price_2: ImageView get() = findViewById<ImageView>(R.id.img_price_2)!!
val View.img_price_3: ImageView get() = findViewById<ImageView>(R.id.img_price_3)!!
val View.img_price_4: ImageView get() = findViewById<ImageView>(R.id.img_price_4)!!
val View.img_food: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.img_food)!!
