package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.model.internal.MultiCheckboxItem;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.adapter.MultiCheckBoxAdapter;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds one input row per ad parameter inside linearLayoutDynamic. Every value chosen or restored
 * here is written to M.getAdActionManager().getInsertedAdParameters().
 */
public class InsertAdFragment extends StateFulFragment{

	protected Typeface typefaceRobotoSlab;

	protected LinearLayout linearLayoutDynamic;

	protected LinearLayout linearLayoutJTP = null;

	protected AlertDialog alertDialog = null;

	DatePicker picker;
	
	/**
     * Adds a datepicker to the list and fills it with the saved values
     */
	public void addDynamicDate(final DbAdParameterNode dbAdParameterNode, final InsertAdParametersContainer insertAdParametersContainer){

		LinearLayout linearLayoutAdded = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.include_chooser_insert, null);
		final TextViewFloat textViewDynamicTitle = (TextViewFloat)  linearLayoutAdded.findViewById(R.id.include_chooser_tv_title);
		textViewDynamicTitle.setText(dbAdParameterNode.getLabel());
		textViewDynamicTitle.setTextColor(getResources().getColor(R.color.text_grey_light));
		textViewDynamicTitle.setTypeface(typefaceRobotoSlab);
		textViewDynamicTitle.setVisibility(View.INVISIBLE);
		
		final TextView textViewDateDynamic = (TextView) linearLayoutAdded.findViewById(R.id.include_chooser_tv_text);		
		textViewDateDynamic.setText(dbAdParameterNode.getLabel());
		textViewDateDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
		textViewDateDynamic.setTypeface(typefaceRobotoSlab);
		textViewDateDynamic.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The picker lives in a field shared by every date row. The OK handler reads the
				// picker from that field, so each click replaces the picker the next OK will read.
				picker = new DatePicker(getActivity());
				// setCalendarViewShown only exists from Honeycomb (API 11). The guard keeps older
				// devices from calling it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					picker.setCalendarViewShown(false);
				}
				
				SimpleDateFormat dateFormatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				try {
					// The row text is the label until a date is picked, so parsing fails at first.
					// In that case the picker keeps its default of today. Once a date is set, the
					// text uses the same yyyy-MM-dd pattern that OK writes, so the picker reopens
					// on that date.
					Date date = dateFormatter.parse(textViewDateDynamic.getText()
							.toString());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					int month = calendar.get(Calendar.MONTH);
					int year = calendar.get(Calendar.YEAR);
					
					picker.init(year, month, day, null);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				AlertDialog alertDialog = CustomAlertDialog.get(getActivity(),dbAdParameterNode.getLabel())
						.setPositiveButton(getResources().getString(R.string.date_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										int day = picker.getDayOfMonth();
										int month = picker.getMonth();
										int year = picker.getYear();
										Calendar calendar = Calendar.getInstance();

										// DatePicker months start at 0, like Calendar.MONTH, so
										// they are passed through unchanged. The time of day stays
										// at the current time, but only the date is formatted.
										calendar.set(year, month, day);
										SimpleDateFormat dateFormatter = new SimpleDateFormat(
												"yyyy-MM-dd");
										String date = dateFormatter
												.format(calendar.getTime());
										textViewDynamicTitle.setFloating(0);
										textViewDateDynamic.setTextColor(getResources()
												.getColor(R.color.orange_light));
										textViewDateDynamic.setText(date);

										DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
										dbCategoryParameterValueNode.setValueId(date);
										// Every value composed in this class, rather than picked
										// from the parameter's own value list, gets id -1.
										dbCategoryParameterValueNode.setId(-1);

										// The parameter's earlier entry is removed before the new
										// value is added, so only the latest choice stays stored.
										M.getAdActionManager()
												.getInsertedAdParameters().remove(
														dbAdParameterNode);
										try {
											M.getAdActionManager()
													.getInsertedAdParameters()
													.addParameter(
															dbAdParameterNode,
															dbCategoryParameterValueNode);
										} catch (SQLException e) {
											e.printStackTrace();
										}

									}
								})
						.setNegativeButton(
								getResources().getString(R.string.date_del),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										textViewDynamicTitle.setFloating(4);
										textViewDateDynamic.setTextColor(getResources()
												.getColor(R.color.text_grey_dark));
										textViewDateDynamic.setText(dbAdParameterNode.getLabel());

										// The delete button restores the label and the grey colour
										// and drops the stored parameter. The empty selection in
										// the checkbox dialog does the same.
										M.getAdActionManager().getInsertedAdParameters()
														.remove(dbAdParameterNode);
									}
								}).create();
				
				CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
				
				alertDialog.setView(picker);
				alertDialog.show();	
				
				CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
			}
			
		});

	if(insertAdParametersContainer.getParameterValues() != null){
			
			for(int i = 0 ;i<insertAdParametersContainer.getParameterValues().size() ; i++){
				// A saved value is matched by parameter id when both ids are present, and by name
				// otherwise. The loop does not stop at the first match, so when there are several
				// matches the last one decides what is shown and stored.
				if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null){
					if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())){
						
						try{
						    Long l = Long.parseLong(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
							// The saved value id is read as seconds since the epoch and multiplied
							// by 1000 to get the milliseconds Date expects. For example,
							// 1400000000 becomes 1400000000000 ms. The result is then shown as
							// yyyy-MM-dd in the default time zone.
							Date date = new Date(l*1000);
							SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
							String dateParsed = dateFormatter.format(date);
							textViewDateDynamic.setText(dateParsed);
							DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
							// The value that is stored again holds the formatted yyyy-MM-dd text,
							// not the original seconds. This matches what the OK button of the
							// date dialog stores.
							dbCategoryParameterValueNode.setValueId(dateParsed);
							dbCategoryParameterValueNode.setId(-1);
	
							M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
							try {
								M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}catch(Exception e){
							// A value id that is not a whole number, or is null, is shown as raw
							// text and is not added to the inserted parameters again. The row is
							// still coloured as filled.
							textViewDateDynamic.setText(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
						}
	
						textViewDynamicTitle.setFloating(0);
						textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));
					}
				}else if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName() != null 
						&& dbAdParameterNode.getName() != null 
						&& ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())){
					
					try{
					    Long l = Long.parseLong(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
						Date date = new Date(l*1000);
						SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
						String dateParsed = dateFormatter.format(date);
						textViewDateDynamic.setText(dateParsed);
						DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
						dbCategoryParameterValueNode.setValueId(dateParsed);
						dbCategoryParameterValueNode.setId(-1);
                          
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
						try {
							M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}catch(Exception e){
						textViewDateDynamic.setText(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
					}
					
					// A match by name makes the title visible directly instead of calling
					// setFloating(0) as the id branch does.
					textViewDynamicTitle.setVisibility(View.VISIBLE);
					textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));
				}
			}
		}
		
		linearLayoutDynamic.addView(linearLayoutAdded);	
	}

    /**
     * Adds a multi checkbox to the list and fills it with the saved values
     */
	public void addDynamicMultiCheckBox(final DbAdParameterNode dbAdParameterNode, final InsertAdParametersContainer insertAdParametersContainer){

		final LinearLayout linearLayoutAdded = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.include_chooser_insert, null);
		final TextViewFloat textViewDynamicTitle = (TextViewFloat)  linearLayoutAdded.findViewById(R.id.include_chooser_tv_title);		
		textViewDynamicTitle.setText(dbAdParameterNode.getLabel());
		textViewDynamicTitle.setTextColor(getResources().getColor(R.color.text_grey_light));
		textViewDynamicTitle.setTypeface(typefaceRobotoSlab);
		textViewDynamicTitle.setVisibility(View.INVISIBLE);
				
		final TextView textViewDateDynamic = (TextView) linearLayoutAdded.findViewById(R.id.include_chooser_tv_text);		
		textViewDateDynamic.setText(dbAdParameterNode.getLabel());
		textViewDateDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
		textViewDateDynamic.setTypeface(typefaceRobotoSlab);
		textViewDateDynamic.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				final ListView listView = new ListView(getActivity());
				
				// The selection is rebuilt from insertAdParametersContainer on every click.
				// Choices confirmed earlier in this screen are not used to pre-check the boxes.
				String savedValue = null;
				if(insertAdParametersContainer.getParameterValues() != null){					
					for(int i = 0 ;i<insertAdParametersContainer.getParameterValues().size() ; i++){						
						if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null){
							if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())){
								savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
							}
						}else if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null){
							if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())){
								savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
							}
						}
					}
				}			
				
				final ArrayList<MultiCheckboxItem> objectlist = new ArrayList<MultiCheckboxItem>();
				MultiCheckboxItem item;
				boolean existingChoice;
				for(DbCategoryParameterValueNode parameterNode : dbAdParameterNode.getValues()){					
					// The saved value is a comma-joined id list, such as "3,5". A choice counts as
					// selected when its id occurs anywhere inside that string.
					existingChoice = savedValue == null ? false : savedValue.contains(parameterNode.getValueId());
					
					item = new MultiCheckboxItem(parameterNode,existingChoice);					
					objectlist.add(item);
				}
				
				final MultiCheckBoxAdapter adapter = new MultiCheckBoxAdapter(getActivity(), R.layout.list_multi_checkbox, objectlist);
				listView.setAdapter(adapter);
				
				AlertDialog alertDialog = CustomAlertDialog.get(getActivity(),dbAdParameterNode.getLabel())
						.setPositiveButton(getResources().getString(R.string.date_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										StringBuilder sbValueId = new StringBuilder();
										StringBuilder sbValue = new StringBuilder();
										
										for (MultiCheckboxItem item : adapter.getItems()) {						    	
											if(item.isChecked()){
												// Ids are joined with "," for storage, and labels
												// are joined with ", " for display. For example, ids
												// 3 and 5 with labels A and B give "3,5" and "A, B".
												sbValueId.append(sbValueId.length() > 0 ? "," : "");
												sbValueId.append(item.getValueId());
												
												sbValue.append(sbValue.length() > 0 ? ", " : "");
												sbValue.append(item.getValue());
											}
										}
										
										// Pressing OK with nothing checked acts like delete: the
										// row goes back to its label and the stored parameter is
										// removed.
										if(sbValueId.length() > 0){
											DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
											dbCategoryParameterValueNode.setValueId(sbValueId.toString());
											dbCategoryParameterValueNode.setId(-1);	
											
											M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
											try {
												M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
											} catch (SQLException e) {
												e.printStackTrace();
											}
											
											textViewDynamicTitle.setFloating(0);
											textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));										
											textViewDateDynamic.setText(sbValue.toString());
										}else{
											textViewDynamicTitle.setFloating(4);
											textViewDateDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
											textViewDateDynamic.setText(dbAdParameterNode.getLabel());

											M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
										}
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.date_del),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										textViewDynamicTitle.setFloating(4);
										textViewDateDynamic.setTextColor(getResources()
												.getColor(R.color.text_grey_dark));
										textViewDateDynamic.setText(dbAdParameterNode.getLabel());
										
										M.getAdActionManager().getInsertedAdParameters()
												.remove(dbAdParameterNode);
									}
								}).create();
				
				CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
				
				alertDialog.setView(listView);
				alertDialog.show();	
				
				CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
			}
		});
		
		// The saved selection is rebuilt when the row is created and stored again, so the inserted
		// parameters hold it even if the dialog is never opened.
		String savedValue = null;
		if(insertAdParametersContainer.getParameterValues() != null){
				
				for(int i = 0 ;i<insertAdParametersContainer.getParameterValues().size() ; i++){					
					if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null){
						if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())){
							savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
						}
					}else if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null){
						if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())){
							savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
						}
					}
				}
		}
				
				StringBuilder sbValueId = new StringBuilder();
				StringBuilder sbValue = new StringBuilder();
				boolean existingChoice;
				for(DbCategoryParameterValueNode parameterNode : dbAdParameterNode.getValues()){
					existingChoice = savedValue == null ? false : savedValue.contains(parameterNode.getValueId());				

					if(existingChoice){
						sbValueId.append(sbValueId.length() > 0 ? "," : "");
						sbValueId.append(parameterNode.getValueId());
						
						sbValue.append(sbValue.length() > 0 ? ", " : "");
						sbValue.append(parameterNode.getValue());
					}
				}
				
				// When no saved id matches, nothing is stored and any existing entry for this
				// parameter is left as it is.
				if(sbValue.length() > 0){				
					textViewDynamicTitle.setFloating(0);
					textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));										
					textViewDateDynamic.setText(sbValue.toString());
					
					DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
					dbCategoryParameterValueNode.setValueId(sbValueId.toString());
					dbCategoryParameterValueNode.setId(-1);					

					M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
					try {
						M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
					} catch (SQLException e) {
						e.printStackTrace();
					}					
				}
		
		linearLayoutDynamic.addView(linearLayoutAdded);
		
		// The "jtp" row is only shown for zip codes between 1000 and 2000
		if(dbAdParameterNode.getName().equals("jtp")){
			// Only the most recently added "jtp" row is kept in linearLayoutJTP.
			linearLayoutJTP = linearLayoutAdded;
			if(insertAdParametersContainer!=null
					&& insertAdParametersContainer.getZipCode()!=null
					&& insertAdParametersContainer.getZipCode().getZipcode()!=null){
				
				try{
					String zipcode = insertAdParametersContainer.getZipCode().getZipcode();
					Integer zipcodeInt = Integer.parseInt(zipcode);
					// Both bounds are inclusive, so the zip codes 1000 and 2000 both show the row.
					if(zipcodeInt >= 1000 && zipcodeInt <= 2000){
						linearLayoutJTP.setVisibility(View.VISIBLE);
					}else{
						linearLayoutJTP.setVisibility(View.GONE);
					}
				}catch(NumberFormatException e){
					// A zip code that is not numeric hides the row.
					linearLayoutJTP.setVisibility(View.GONE);
				}
			}else{
				// Without a zip code the row starts hidden.
				linearLayoutAdded.setVisibility(View.GONE);
			}
		}
	}
}
