/*
 * Binds each FAQ entry's question as plain text and its answer as styled text in which the
 * answer's custom link markup becomes links. Each bind runs the answer through parseCustomLinks.
 * It also sets LinkMovementMethod on the answer view so that taps on the resulting URL spans are
 * handled rather than ignored.
 */
package com.quarifen.clattend.adapters

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.databinding.AdapterSupportFAQBinding
import com.quarifen.clattend.webservice.model.response.ResponseFaqData

class FAQSupportAdapter (private val listData:List<ResponseFaqData>):RecyclerView.Adapter<FAQSupportAdapter.ViewHolder>(){
    private lateinit var viewBinding:AdapterSupportFAQBinding
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            viewBinding = AdapterSupportFAQBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return  ViewHolder(viewBinding.root,viewBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.initView(listData[position])
        }

        override fun getItemCount(): Int {
            return listData.size
        }

        class ViewHolder(iv: View, val viewBinding: AdapterSupportFAQBinding):
            RecyclerView.ViewHolder(iv) {
            fun initView(data : ResponseFaqData){
                viewBinding.faqQuestion.text = data.question
                viewBinding.faqAnswer.text = parseCustomLinks(data.answer)
                viewBinding.faqAnswer.movementMethod = LinkMovementMethod.getInstance()
            }

            // turns "[لینک:url|title]" markup into clickable HTML links
            fun parseCustomLinks(text: String): CharSequence {
                // Both groups are lazy, so the URL stops at the first '|' and the title at the
                // first ']'. Two markers in one answer therefore become two separate links; for
                // example, "see [لینک:u|t]" becomes "see <a href="u">t</a>".
                val regex = "\\[لینک:(.*?)\\|(.*?)]".toRegex()
                val htmlText = regex.replace(text) { matchResult ->
                    val url = matchResult.groupValues[1]
                    val title = matchResult.groupValues[2]
                    "<a href=\"$url\">$title</a>"
                }
                // Any other HTML tags already present in the answer are interpreted too, not only
                // the generated anchors.
                return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            }
        }
}
