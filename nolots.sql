create table nolots (lastnolot int) as select 1;
