/*
 * Options for a source-column search: a root container RID and an optional filter that groups ids
 * by class name. The filter map stays null until addFilterId first runs, and clearFilterIds sets
 * it back to null. isFilterSet reports that state, and getAllFilterIds returns the live map or
 * null.
 */
package com.ibm.datastage.datalineage.service;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Options for finding source columns via the StaticDataLineageService.
 */
public class SourceColumnFinderServiceOptions implements Serializable
{

	private static final long serialVersionUID = 8318615920321214094L;
	
	private String rootContainerRid_;
	/**
	 * Maps a class name to an ArrayList of ids; Hashtable rejects null keys, so addFilterId with a
	 * null class name throws NullPointerException.
	 */
	private Hashtable filterIds_;
	
	public SourceColumnFinderServiceOptions(){
		return;
	}
	
	public void addFilterId(String className, String id){
		
		if (filterIds_==null){
			filterIds_ = new Hashtable();
		}
		
		
		List idList = null;
		
		if (filterIds_.containsKey(className)){
			idList = (List)filterIds_.get(className);
		}else{
			idList = new ArrayList();
			filterIds_.put(className, idList);
		}
		
		// Duplicates are not checked, so adding the same id twice lists it twice.
		idList.add(id);
	}
	
	public void clearFilterIds(){
		filterIds_ = null;
	}
	
	public Map getAllFilterIds(){
		return filterIds_;
	}
	
	public String getRootContainerRid(){
		return rootContainerRid_;
	}
	
	public boolean isFilterSet(){
		return (filterIds_!=null);
	}
	
	public void setRootContainerRid(String rootContainerRid){
		rootContainerRid_ = rootContainerRid;
	}
	
	@Override
	public String toString(){

		String filterRids = "";
		
		if (filterIds_ == null){
			filterRids = "<null>";
		}else{
			// Hashtable key order is unspecified, so groups may print in any order, e.g. "Stage:1,
			// Stage:2, Link:9", with ids inside a class kept in insertion order.
			Iterator itClassNames = filterIds_.keySet().iterator();
			while (itClassNames.hasNext()){
				String className = (String)itClassNames.next();
				List idList = (List)filterIds_.get(className);
				Iterator itIds = idList.iterator();
				while (itIds.hasNext()){
					if (filterRids.length()==0){
						filterRids = className+":"+(String)itIds.next();
					}else{
						filterRids+=
								", "+className+":"+(String)itIds.next();
					}
				}
			}
			
		}
		
		String msg = MessageFormat.format("SourceColumnFinderOptions: ROOT {0},  FILTER: {1}", 
				rootContainerRid_, filterRids);
		
		return msg; 
	}
}
