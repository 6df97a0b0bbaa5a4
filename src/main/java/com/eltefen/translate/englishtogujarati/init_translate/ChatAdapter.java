/*
 * Backs the conversation ListView with a private list of ChatMessage rows, which the add and clear
 * overrides keep in step with ArrayAdapter's own storage. getItem and getCount read only that
 * private list. getView inflates a fresh row for each position and picks one of four layouts from
 * the message's translated and left flags. The row's language label is the source or target name
 * last passed to setLanguages, and its text comes from the message.
 */
package com.eltefen.translate.englishtogujarati.init_translate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltefen.translate.englishtogujarati.R;

import java.util.ArrayList;

/**
 * @category Helper Class for chat ListView
 */
class ChatAdapter extends ArrayAdapter<ChatMessage>
{
    String targetLanguage = "";
    String sourceLanguage = "";
    /**
     * Indexes here match ListView positions. getItem throws IndexOutOfBoundsException for a
     * position outside 0..size-1 rather than returning null.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();

    public ChatAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);

    }

    @Override
    public void add(ChatMessage object)
    {
        // messages is updated first, so observers that super.add notifies read the new size.
        messages.add(object);
        super.add(object);
    }

    /**
     * Untranslated rows are labelled with source and translated rows with target. getView reads
     * these names each time it builds a row, so a later call relabels rows as they are redrawn.
     */
    public void setLanguages(String source, String target)
    {
        sourceLanguage = source;
        targetLanguage = target;
    }

    @Override
    public ChatMessage getItem(int index)
    {
        return this.messages.get(index);
    }

    @Override
    public void clear()
    {
        messages.clear();
        super.clear();
    }

    @Override
    public int getCount()
    {
        return this.messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChatMessage chatMessageObj;
        chatMessageObj = getItem(position);

        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Example: a translated message with isLeft false inflates trans_chat_translate_right and
        // labels it with targetLanguage. A null entry returns convertView as it was passed in.
        if (chatMessageObj != null)
        {
            if (chatMessageObj.isTranslated())
            {
                if (chatMessageObj.isLeft())
                    convertView = inflater.inflate(R.layout.trans_chat_translate_left, parent, false);
                else
                    convertView = inflater.inflate(R.layout.trans_chat_translate_right, parent, false);
                // All four layouts must contain tv_lan_name and message views, or findViewById
                // returns null and setText throws.
                TextView name = convertView.findViewById(R.id.tv_lan_name);
                name.setText(targetLanguage + "");
            }
            else
            {
                if (chatMessageObj.isLeft())
                    convertView = inflater.inflate(R.layout.trans_chat_left, parent, false);
                else
                    convertView = inflater.inflate(R.layout.trans_chat_right, parent, false);
                TextView lanName = convertView.findViewById(R.id.tv_lan_name);
                lanName.setText(sourceLanguage + "");
            }

            TextView chatText = convertView.findViewById(R.id.message);
            chatText.setText(chatMessageObj.getText());
        }
        return convertView;
    }

}
