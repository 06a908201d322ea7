/*
 * Binds a list of AddressEntity records to rows of an address list. Each row shows the recipient
 * name, the phone and a joined address, marks the default entry, and highlights the entry whose id
 * matches the current selection. The owning screen replaces the list or the selection through
 * setters and then calls notifyDataSetChanged. A tap on a row's edit icon is passed back by
 * position through OnDeleteClickListener.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private List<AddressEntity> addresses;
    private Context context;
    private OnDeleteClickListener deleteListener;
    /**
     * Compared to rows by id only, so a separate but equal-id instance still highlights its row;
     * null means no row is highlighted.
     */
    private AddressEntity selectedAddress;

    public AddressAdapter(Context context, List<AddressEntity> addresses,AddressEntity selectedAddress) {
        this.addresses = addresses;
        this.context = context;
        this.selectedAddress=selectedAddress;
    }

    public List<AddressEntity> getAddresses() {
        return addresses;
    }

    public void setSelectedAddress(AddressEntity selectedAddress) {
        this.selectedAddress = selectedAddress;
    }


    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Only swaps the reference; rows do not change until notifyDataSetChanged is called, as the
     * activity does right after.
     */
    public void setAddresses(List<AddressEntity> addresses) {
        this.addresses = addresses;
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers go by position rather than by this id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder2 holder;
        // A new row inflates the layout and caches its child views in the tag; a recycled row
        // reuses them, which is why every branch below sets visibility both ways.
        if (convertView == null) {
            holder=new ViewHolder2();
            convertView=View.inflate(context,R.layout.adapter_adresslist,null);
            holder.defaultIcon=(ImageView) convertView.findViewById(R.id.im_default_adress);
            holder.editIcon=(ImageView) convertView.findViewById(R.id.im_adress_edit);
            holder.selectIcon=(ImageView) convertView.findViewById(R.id.im_address_select);
            holder.selectedIcon=(ImageView) convertView.findViewById(R.id.im_address_select1);
            holder.selectedLayout=(RelativeLayout)convertView.findViewById(R.id.rl_selected);
            holder.consigneeText=(TextView)convertView.findViewById(R.id.tv_consignee);
            holder.telephoneText=(TextView)convertView.findViewById(R.id.tv_telephone);
            holder.addressText=(TextView)convertView.findViewById(R.id.tv_details_adress);
            ScreenAdapter.adaptView(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder2)convertView.getTag();
        }
        AddressEntity address = addresses.get(position);
        String addressDetail;
        // The parts are joined with no separator; by this point the province field holds the name
        // the presenter put in place of the numeric code.
        addressDetail=address.getRecProvinces()+address.getCity()+address.getDistrict()+address.getRecAddress();
        // The default badge appears only on row 0, which works because the presenter reorders the
        // list so the default address comes first.
        if(position==0&&address.isDefault())
            holder.defaultIcon.setVisibility(View.VISIBLE);
        else
            holder.defaultIcon.setVisibility(View.GONE);
        // For the selected row, a default address shows the selected layout and any other address
        // shows the single selected icon; the other row gets neither, and both name and phone
        // switch colour to match.
        if( selectedAddress!=null &&address.getId().equals(selectedAddress.getId())) {
            if(address.isDefault()) {
                holder.selectedLayout.setVisibility(View.VISIBLE);
                holder.selectedIcon.setVisibility(View.GONE);
            }
            else{
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.selectedLayout.setVisibility(View.GONE);
            }
            holder.consigneeText.setTextColor(context.getResources().getColor(R.color.adress_selected_and_delete));
            holder.telephoneText.setTextColor(context.getResources().getColor(R.color.adress_selected_and_delete));
        }
        else {
            // Resets colours and hides both selection markers, since a recycled view may still
            // carry them from a selected row.
            holder.consigneeText.setTextColor(context.getResources().getColor(R.color.adress_edit_text_gray));
            holder.telephoneText.setTextColor(context.getResources().getColor(R.color.adress_edit_text_gray));
            holder.selectedLayout.setVisibility(View.GONE);
             holder.selectedIcon.setVisibility(View.GONE);
        }
            holder.consigneeText.setText(address.getRecName());
            holder.telephoneText.setText(address.getRecNumber());
            holder.addressText.setText(addressDetail);

        // The listener is set again on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });
        return convertView;
    }
    @Override
    public void notifyDataSetChanged(){
        super.notifyDataSetChanged();
    }
    /**
     * Holds the child views found once per inflated row, so later binds skip the findViewById
     * lookups.
     */
    class ViewHolder2 {
        ImageView defaultIcon,editIcon,selectedIcon,selectIcon;
        TextView consigneeText,telephoneText,addressText;
        RelativeLayout selectedLayout;
    }
}
